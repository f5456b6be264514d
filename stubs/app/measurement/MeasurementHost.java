// Stand-in for Play services measurement's runtime (zzhj) as PushDispatchTask names it.
package app.measurement;

import android.content.Context;

import measurement.MeasurementLog;

public class MeasurementHost {
    public final Context context;
    public final MeasurementUtils utils = new MeasurementUtils();
    public final MeasurementLog logger = new MeasurementLog();
    public final ServiceClient serviceClient;

    public MeasurementHost(Context context) {
        this.context = context;
        this.utils.host = this;
        this.serviceClient = new ServiceClient(this);
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogger(Object logger) {
        checkComponent(logger);
    }
}
