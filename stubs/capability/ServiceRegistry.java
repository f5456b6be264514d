// Stand-in for CameraX's DeviceQuirks: the quirks that apply to this device, looked up by class. The host
// device here has none.
package capability;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final List<Object> quirks = new ArrayList<>();

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
