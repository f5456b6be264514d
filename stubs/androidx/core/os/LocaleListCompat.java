// Stand-in for AndroidX's LocaleListCompat: impl is its platform wrapper.
package androidx.core.os;

public final class LocaleListCompat {
    public final LocaleListPlatformWrapper impl;

    public LocaleListCompat(LocaleListPlatformWrapper impl) {
        this.impl = impl;
    }
}
