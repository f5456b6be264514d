// Stand-in for CameraX's OptionsBundle.from: a read-only copy of the options.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsBundle {
    public static Map<Object, Object> from(MutableOptionsBundle builder) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(builder.options));
    }
}
