// Stand-in for Play services measurement's engine (zzlh): conditional user properties per app.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class MeasurementEngine {
    public final Map<String, AppRecord> apps = new HashMap<>();
    public final Map<AppRecord, ConditionalProperty> conditionals = new HashMap<>();

    public void checkReady() {
    }

    public AppRecord findApp(String appId) {
        return apps.get(appId);
    }

    public void setConditional(ConditionalProperty property, AppRecord record) {
        // Keeps only one conditional property per app record, whatever its name; the measurement
        // service keeps them by name as well.
        conditionals.put(record, property);
    }

    public void removeConditional(ConditionalProperty property, AppRecord record) {
        conditionals.remove(record);
    }
}
