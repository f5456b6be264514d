package app.runtime;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.function.Function;

import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.CameraX;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Camera callbacks. Kind 6 (CameraX's getInstance transform): stores the initialised CameraX
 * instance and the application context in the provider and returns it. Kind 9: closes the
 * analysed frame once its recognition task is complete.
 */
public final class CallbackAction implements Function<Object, Object>, OnCompleteListener {
    public final int kind;
    public final Object target;

    public CallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        // Fills the shared provider in place and returns that same object; kind is not checked.
        ProcessCameraProvider provider = ProcessCameraProvider.sAppInstance;
        provider.mCameraX = (CameraX) value;
        // The application context keeps an activity from being held by the process-wide provider.
        provider.mContext = ((Context) target).getApplicationContext();
        return provider;
    }

    /**
     * Closes on success and failure alike; with keep-only-latest, no new frame arrives until this
     * one is closed.
     */
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        ((SettableImageProxy) target).close();
    }
}
