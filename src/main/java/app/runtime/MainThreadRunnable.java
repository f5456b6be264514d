package app.runtime;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.core.content.ContextCompat;
import app.databinding.ActivityCardScanBinding;

/**
 * Work run on the main thread. Kind 3 clears the WebView's cache. Kind 4 starts the card-scan camera once the
 * provider is ready: the preview shows in previewView, the back camera's frames go to
 * processImageProxy (keeping only the latest), and the text recognizer is made.
 */
public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 3 and 4 do nothing.
        switch (kind) {
            case 3: {
                // The cache step of MainActivity's onPageStarted: the WebView's cache, disk files too.
                ((android.webkit.WebView) target).clearCache(true);
                return;
            }
            case 4: {
                CardScanActivity activity = (CardScanActivity) target;
                // get() blocks the main thread unless the future is already done, so this must run
                // only after it completes.
                activity.cameraProvider = (ProcessCameraProvider) activity.cameraProviderFuture.get();
                ActivityCardScanBinding binding = (ActivityCardScanBinding) activity.viewBindingLazy.getValue();

                activity.preview = new Preview.Builder().build();
                // The preview draws into previewView's surface.
                activity.preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                activity.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                // Keep-only-latest drops frames while one is being recognised, so no frames queue
                // up.
                activity.imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                // Made before the analyzer is set, so the first frame already finds a recognizer.
                activity.textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                // Frames are analysed on the main thread, the same thread as this setup.
                activity.imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(activity),
                        activity::processImageProxy);

                // Everything is unbound first, so a repeat run does not bind the use cases twice.
                activity.cameraProvider.unbindAll();
                // Bound to the activity's lifecycle, so the camera stops and starts with the
                // screen.
                activity.cameraProvider.bindToLifecycle(activity, activity.cameraSelector, activity.preview,
                        activity.imageAnalysis);
                return;
            }
        }
    }
}
