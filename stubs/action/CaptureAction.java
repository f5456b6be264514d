// Stand-in for CameraX's Camera2ImplConfig: options keyed by capture-request key (the int is R8's merged-class
// kind).
package action;

import android.hardware.camera2.CaptureRequest;

import java.util.Map;

public final class CaptureAction {
    public final int kind;
    public final Map<Object, Object> options;

    public CaptureAction(int kind, Map<Object, Object> options) {
        this.kind = kind;
        this.options = options;
    }

    public static Object createOptionKey(CaptureRequest.Key<?> key) {
        return "camera2.captureRequest.option." + key.getName();
    }
}
