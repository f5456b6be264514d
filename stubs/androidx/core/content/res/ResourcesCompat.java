// Stand-in for androidx.core's ResourcesCompat: its FontCallback.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    public interface FontCallback {
        void onFontRetrieved(Typeface typeface);
    }
}
