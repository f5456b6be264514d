// Stand-in for AndroidX's LocaleListCompat: impl is its platform wrapper.
package app.locale;

public final class LocaleListHolder {
    public final PlatformLocaleList impl;

    public LocaleListHolder(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
