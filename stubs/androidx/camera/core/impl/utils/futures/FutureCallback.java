// Stand-in for Guava/CameraX's FutureCallback: told the outcome of a future.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
