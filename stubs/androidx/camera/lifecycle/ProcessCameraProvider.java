// Stand-in for CameraX's ProcessCameraProvider: the process-wide provider with its lock and init future;
// binding use cases to an owner opens the stand-in camera (androidx.camera.core.CameraX) for them.
package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraSelector;
import app.future.FutureHandle;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();

    public final Object mLock = new Object();
    public FutureHandle mCameraXInitializeFuture;
    /** The CameraX instance and the application context, set when the init future completes. */
    public CameraX mCameraX;
    public Context mContext;

    public void unbindAll() {
        if (mCameraX != null) mCameraX.stop();
    }

    public void bindToLifecycle(Activity lifecycleOwner, CameraSelector cameraSelector, Object... useCases) {
        mCameraX.start(lifecycleOwner, useCases);
    }
}
