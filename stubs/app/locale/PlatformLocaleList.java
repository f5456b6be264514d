// Stand-in for AndroidX's LocaleListPlatformWrapper: the platform LocaleList it wraps.
package app.locale;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}
