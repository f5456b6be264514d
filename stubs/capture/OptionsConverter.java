// Stand-in for CameraX's OptionsBundle.from: a read-only copy of the options.
package capture;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsConverter {
    public static Map<Object, Object> toOptions(OptionsBuilder builder) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(builder.options));
    }
}
