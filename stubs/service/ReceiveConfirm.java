// Stand-in for a CameraX device quirk that app.helper.PushManager's default type looks up: a marker class.
package service;

public final class ReceiveConfirm {
    private ReceiveConfirm() {
    }
}
