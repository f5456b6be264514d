// Stand-in for a CameraX device quirk class (torch needed for the flash on this device); only its type is used.
package capability;

public class FlashCapability {
}
