// Stand-in for CameraX's MutableOptionsBundle: options set by key, in insertion order.
package capture;

import java.util.LinkedHashMap;

public final class OptionsBuilder {
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    public void set(Object key, Object value) {
        options.put(key, value);
    }
}
