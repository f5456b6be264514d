// Stand-in for a CameraX device quirk class (auto-flash capture fails on this device); only its type is used.
package capability;

public class AutoFlashCapability {
}
