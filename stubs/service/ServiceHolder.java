// Stand-in for CameraX's device quirk table (DeviceQuirks): get() gives the quirk that applies to this device, and none applies to this host.
package service;

public final class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();

    public <T> T get(Class<T> quirkClass) {
        // Always null; CameraX returns the quirk on matching devices.
        return null;
    }
}
