package app.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Bitmap helpers of the card-scan screen. */
public final class ImageUtils {
    private ImageUtils() {}

    /** The part of the bitmap inside rect, limited to the bitmap's bounds. */
    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        Rect bounds = new Rect(rect);
        // With no overlap, the original bitmap is returned rather than a copy. On a 100×100
        // bitmap, a rect of (-10,-10,50,50) is clipped to (0,0,50,50).
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return bitmap;
        return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
    }
}
