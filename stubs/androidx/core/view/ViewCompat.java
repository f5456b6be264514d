// Stand-in for androidx.core's ViewCompat clip-bounds calls: hands on to the View methods.
package androidx.core.view;

import android.graphics.Rect;
import android.view.View;

public final class ViewCompat {
    public static Rect getClipBounds(View view) {
        return view.getClipBounds();
    }

    public static void setClipBounds(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
    }
}
