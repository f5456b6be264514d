// Stand-in for CameraX's CaptureConfig: its tag, target list and implementation options, and its Builder: tag,
// targets and options merged in order (a later value for a key wins).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import action.CaptureAction;

public final class CaptureConfig {
    public final Object tag;
    public final List<DeferrableSurface> items;
    public final Map<Object, Object> params;

    public CaptureConfig(Object tag, List<DeferrableSurface> items, Map<Object, Object> params) {
        this.tag = tag;
        this.items = items;
        this.params = params;
    }

    public static final class Builder {
        public Object tag;
        public final ArrayList<DeferrableSurface> items = new ArrayList<>();
        public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

        public void add(Map<Object, Object> params) {
            options.putAll(params);
        }

        public void add(CaptureAction config) {
            options.putAll(config.options);
        }

        public CaptureConfig build() {
            return new CaptureConfig(tag, new ArrayList<>(items), new LinkedHashMap<>(options));
        }
    }
}
