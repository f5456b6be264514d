// Stand-in for AndroidX's LocaleListPlatformWrapper: the platform LocaleList it wraps.
package androidx.core.os;

import android.os.LocaleList;

public final class LocaleListPlatformWrapper {
    public final LocaleList locales;

    public LocaleListPlatformWrapper(LocaleList locales) {
        this.locales = locales;
    }
}
