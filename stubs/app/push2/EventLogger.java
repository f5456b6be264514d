// Stand-in for ML Kit's telemetry event logger: the fields its log calls read; the transport sends nothing (ML Kit
// telemetry has no stand-in server).
package app.push2;

import java.util.HashMap;

import com.google.android.gms.tasks.TaskImpl;
import app.version.VersionResolver;

public final class EventLogger {
    /** The transport of logged events: a no-op. */
    public static final class Transport {
        public void send(Object event) {
        }
    }

    public static MlLanguageList languages;

    public final String appName = "text-recognition";
    public final String appId = "";
    public final String appVersion = "";
    public final int moduleVersion = 0;
    public final VersionResolver versionSource = VersionResolver.INSTANCE;
    public final TaskImpl versionTask = new TaskImpl();
    public final TaskImpl versionResult = new TaskImpl();
    public final Transport transport = new Transport();
    public final HashMap lastLogTimes = new HashMap();

    public EventLogger() {
        versionTask.setResult(VersionResolver.INSTANCE.resolve(appName));
        versionResult.setResult(versionSource.getVersion());
    }
}
