// Stand-in for ML Kit's MobileVisionBase callable: runs the detector's task on the image.
package app.detect;

import java.util.concurrent.Callable;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

public final class DetectionCallable implements Callable<Object> {
    public final MobileVisionBase detector;
    public final InputImage image;

    public DetectionCallable(MobileVisionBase detector, InputImage image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public Object call() throws Exception {
        return detector.task.run(image);
    }
}
