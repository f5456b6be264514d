// Stand-in for a CameraX capture target (DeferrableSurface) listed in a capture request; copied, never read.
package androidx.camera.core.impl;

public class DeferrableSurface {
}
