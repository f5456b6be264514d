// Stand-in for CameraX's MutableOptionsBundle: options set by key, in insertion order.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class MutableOptionsBundle {
    /**
     * CameraX sorts options by id instead.
     */
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void set(Object key, Object value) {
        options.put(key, value);
    }
}
