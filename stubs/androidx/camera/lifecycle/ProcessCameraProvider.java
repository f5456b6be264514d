// Stand-in for CameraX's ProcessCameraProvider: the process-wide provider (e) with its lock (a) and init future (b);
// binding use cases to an owner opens the stand-in camera (app.camera.CameraInstance) for them.
package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;

import app.camera.CameraInstance;
import app.camera.CameraLensSelector;
import app.future.FutureHandle;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider e = new ProcessCameraProvider();

    public final Object a = new Object();
    public FutureHandle b;
    /** The CameraX instance and the application context, set when the init future completes. */
    public CameraInstance f;
    public Context g;

    public void unbindAll() {
        if (f != null) f.stop();
    }

    public void bindToLifecycle(Activity lifecycleOwner, CameraLensSelector cameraSelector, Object... useCases) {
        f.start(lifecycleOwner, useCases);
    }
}
