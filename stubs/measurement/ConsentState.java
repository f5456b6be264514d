// Stand-in for Play services measurement's consent settings (zzai): granted, denied or unset per type.
package measurement;

import android.os.Bundle;

import java.util.Objects;

public final class ConsentState {
    public static final ConsentState UNSET = new ConsentState(null, null);

    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public ConsentState(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    private static Boolean parse(String value) {
        return "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
    }

    public static ConsentState fromBundle(Bundle bundle) {
        return bundle == null ? UNSET
                : new ConsentState(parse(bundle.getString("ad_storage")), parse(bundle.getString("analytics_storage")));
    }

    /** Unset counts as granted, as in the library. */
    public boolean isGranted(ConsentType type) {
        Boolean value = type == ConsentType.AD_STORAGE ? adStorage : analyticsStorage;
        return value == null || value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConsentState && Objects.equals(adStorage, ((ConsentState) other).adStorage)
                && Objects.equals(analyticsStorage, ((ConsentState) other).analyticsStorage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adStorage, analyticsStorage);
    }
}
