// Stand-in for CameraX's lambdas under their merged name: kind 3 is ProcessCameraProvider's resolver that
// completes the init future with the CameraX instance once it is initialised.
package app.runtime;

import androidx.camera.lifecycle.ProcessCameraProvider;

import androidx.camera.core.CameraX;
import app.future.FutureHandle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProviderInitResolver implements CallbackToFutureAdapter.Resolver {
    public final ProcessCameraProvider provider;
    public final CameraX cameraX;
    public final int kind;

    public ProviderInitResolver(ProcessCameraProvider provider, CameraX cameraX, int kind) {
        this.provider = provider;
        this.cameraX = cameraX;
        this.kind = kind;
    }

    /**
     * kind is never read, so every kind acts as kind 3.
     */
    @Override
    public Object attachCompleter(FutureHandle completer) {
        synchronized (provider.mLock) {
            // The stand-in camera needs no initialisation, so the instance is ready at once.
            completer.set(cameraX);
        }
        return "ProcessCameraProvider-initializeCameraX";
    }
}
