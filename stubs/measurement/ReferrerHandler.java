// Stand-in for Play services measurement's Install Referrer handler (zzha): whether the referrer service is
// there and bound.
package measurement;

public class ReferrerHandler {
    public final MeasurementRuntime runtime;
    public boolean bound;

    public ReferrerHandler(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isAvailable() {
        return runtime.context.getPackageManager() != null;
    }

    public boolean isBound() {
        return bound;
    }
}
