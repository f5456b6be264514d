// Stand-in for CameraX's PreviewView: a FrameLayout that shows the camera's frames upright, scaled to fill and centred (FILL_CENTER).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Matrix matrix = new Matrix();
    private Bitmap frame;
    private int rotationDegrees;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return (bitmap, rotation) -> {
            frame = bitmap;
            rotationDegrees = rotation;
            invalidate();
        };
    }

    /**
     * Draws the last bitmap straight onto the canvas with FILL_CENTER as the only scale type;
     * CameraX's PreviewView renders through a SurfaceView or TextureView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null || getWidth() == 0 || getHeight() == 0) return;
        boolean sideways = rotationDegrees % 180 != 0;
        float frameWidth = sideways ? frame.getHeight() : frame.getWidth();
        float frameHeight = sideways ? frame.getWidth() : frame.getHeight();
        float scale = Math.max(getWidth() / frameWidth, getHeight() / frameHeight);
        matrix.reset();
        matrix.postTranslate(-frame.getWidth() / 2f, -frame.getHeight() / 2f);
        matrix.postRotate(rotationDegrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(frame, matrix, null);
    }
}
