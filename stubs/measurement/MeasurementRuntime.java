// Stand-in for Play services measurement's runtime (zzhj): its components, counts and checks.
package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementRuntime {
    public final Context context;
    public final WorkerScheduler scheduler = new WorkerScheduler();
    public final MeasurementLog log = new MeasurementLog();
    public final long startTime = System.currentTimeMillis();
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public int expectedComponents;
    public boolean initialized;
    public String customAppId;
    public MeasurementConfig config;
    public MeasurementUtils utils;
    public MeasurementPrefs prefs;
    public EventManager eventManager;
    public SessionTracker sessionTracker;
    public ManifestData manifestData;
    public AppIdentity identity;
    public EventStore eventStore;
    public RemoteService remoteService;

    public MeasurementRuntime(Context context) {
        this.context = context;
        this.config = new MeasurementConfig(this);
        this.utils = new MeasurementUtils(this);
        this.prefs = new MeasurementPrefs(this);
        this.eventManager = new EventManager(this);
        this.sessionTracker = new SessionTracker(this);
    }

    public static void ensureNonNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureReady(Object component) {
        ensureNonNull(component);
    }

    public static void ensureActive(Object component) {
        ensureNonNull(component);
        if (component instanceof RuntimeComponent && !((RuntimeComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public void onComponentInitialized() {
        initializedComponents.incrementAndGet();
    }

    public AppIdentity getIdentity() {
        ensureActive(identity);
        return identity;
    }

    public RemoteService getRemoteService() {
        ensureActive(remoteService);
        return remoteService;
    }

    public EventStore getLocalStore() {
        ensureActive(eventStore);
        return eventStore;
    }

    public boolean isEnabled() {
        return prefs.getPreferences().getBoolean("measurement_enabled", true);
    }

    public boolean canUpload() {
        return utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }
}
