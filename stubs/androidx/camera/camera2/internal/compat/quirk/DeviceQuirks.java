// Stand-in for CameraX's DeviceQuirks: the quirks that apply to this device, looked up by class. The host
// device here has none.
package androidx.camera.camera2.internal.compat.quirk;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirks {
    public static final DeviceQuirks instance = new DeviceQuirks();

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
