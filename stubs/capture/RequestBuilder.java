// Stand-in for CameraX's CaptureConfig.Builder: tag, targets and options merged in order (a later value for a
// key wins).
package capture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import action.CaptureAction;

public final class RequestBuilder {
    public Object tag;
    public final ArrayList<CaptureConfig> items = new ArrayList<>();
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public void add(Map<Object, Object> params) {
        options.putAll(params);
    }

    public void add(CaptureAction config) {
        options.putAll(config.options);
    }

    public CaptureRequestInfo build() {
        return new CaptureRequestInfo(tag, new ArrayList<>(items), new LinkedHashMap<>(options));
    }
}
