// Stand-in for CameraX's CameraX instance: its one camera is an image file named by the system property
// "camera.image", delivered as YUV_420_888 frames with the rotation in "camera.rotation" (degrees, default 0).
package androidx.camera.core;



import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.camera.FrameImage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CameraX {
    public static final String IMAGE_PROPERTY = "camera.image";
    public static final String ROTATION_PROPERTY = "camera.rotation";
    private static final long FRAME_INTERVAL_MS = 33;

    public final Context context;
    private ScheduledExecutorService camera;

    public CameraX(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera for the use cases while the owner is neither finishing nor destroyed. Each
     * frame goes to the preview and, once the analyzer closed the last one, to the analyzer. No image
     * set, or one that does not decode, gives no frames.
     */
    public synchronized void start(final Activity owner, final Object[] useCases) {
        stop();
        final Bitmap picture = decode(System.getProperty(IMAGE_PROPERTY));
        if (picture == null) return;
        final int rotation = Integer.getInteger(ROTATION_PROPERTY, 0);
        final Handler main = new Handler(Looper.getMainLooper());
        final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "camera");
            t.setDaemon(true);
            return t;
        });
        camera = thread;
        thread.execute(new Runnable() {
            @Override
            public void run() {
                if (owner.isFinishing() || owner.isDestroyed()) {
                    thread.shutdown();
                    return;
                }
                final Runnable next = this;
                boolean analyzing = false;
                for (Object useCase : useCases) {
                    if (useCase instanceof Preview) {
                        final Preview.SurfaceProvider surface = ((Preview) useCase).surfaceProvider;
                        if (surface != null) main.post(() -> surface.onFrame(picture, rotation));
                    } else if (useCase instanceof ImageAnalysis) {
                        final ImageAnalysis analysis = (ImageAnalysis) useCase;
                        final ImageAnalysis.Analyzer analyzer = analysis.analyzer;
                        if (analyzer == null) continue;
                        analyzing = true;
                        // Every frame is the same picture; only the timestamp changes.
                        final SettableImageProxy frame = new SettableImageProxy(
                                new AndroidImageProxy(new FrameImage(picture, System.nanoTime())),
                                new ImageInfo(rotation), () -> schedule(thread, next));
                        analysis.executor.execute(() -> analyzer.analyze(frame));
                    }
                }
                // Preview frames also wait for the analyzer's close here; in CameraX the preview
                // runs on regardless.
                if (!analyzing) schedule(thread, next);
            }
        });
    }

    private static Bitmap decode(String path) {
        if (path == null) return null;
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static void schedule(ScheduledExecutorService thread, Runnable frame) {
        if (!thread.isShutdown()) thread.schedule(frame, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (camera != null) camera.shutdownNow();
        camera = null;
    }
}
