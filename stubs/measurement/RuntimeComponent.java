// Stand-in for Play services measurement's component base (zzgl): counted by the runtime when made,
// initialized once.
package measurement;

public abstract class RuntimeComponent {
    public final Object runtime;
    public boolean initialized;

    protected RuntimeComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
        runtime.expectedComponents++;
    }

    public void initialize() {
    }

    public void register() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialize();
        ((MeasurementRuntime) runtime).onComponentInitialized();
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
