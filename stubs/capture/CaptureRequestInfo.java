// Stand-in for CameraX's CaptureConfig: its tag, target list and implementation options.
package capture;

import java.util.List;
import java.util.Map;

public final class CaptureRequestInfo {
    public final Object tag;
    public final List<CaptureConfig> items;
    public final Map<Object, Object> params;

    public CaptureRequestInfo(Object tag, List<CaptureConfig> items, Map<Object, Object> params) {
        this.tag = tag;
        this.items = items;
        this.params = params;
    }
}
