// Stand-in for Play services measurement's component host (zzij) as a DelayedTask sees it.
package measurement;

public class ComponentHost {
    public final MeasurementRuntime runtime;

    public ComponentHost(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void prepare() {
        MeasurementRuntime.ensureNonNull(runtime.scheduler);
    }

    public WorkerScheduler getScheduler() {
        return runtime.scheduler;
    }
}
