// Stand-in for Play services measurement's conditional-property queries (zzjm / zzjn): run once the service
// is connected; the answer goes to the AtomicReference (kind 2) or the receiver (kind 3). The measurement
// service is not here, so the answer is empty.
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AppRecord;
import app.measurement.ServiceClient;

import com.google.android.gms.internal.measurement.BundleReceiver;

public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AtomicReference result;
    public final BundleReceiver receiver;
    public final String origin;
    public final String name;
    public final AppRecord appInfo;
    public final int kind;

    public ServiceTask(ServiceClient client, AtomicReference result, String origin, String name, AppRecord appInfo, int kind) {
        this(client, result, null, origin, name, appInfo, kind);
    }

    public ServiceTask(ServiceClient client, String origin, String name, AppRecord appInfo, BundleReceiver receiver, int kind) {
        this(client, null, receiver, origin, name, appInfo, kind);
    }

    private ServiceTask(ServiceClient client, AtomicReference result, BundleReceiver receiver, String origin, String name,
            AppRecord appInfo, int kind) {
        this.client = client;
        this.result = result;
        this.receiver = receiver;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Answers at once with empty results; the real task first asks the connected service.
        if (result != null) {
            synchronized (result) {
                result.set(new ArrayList());
                result.notifyAll();
            }
        } else {
            receiver.receive(new byte[0]);
        }
    }
}
