// Stand-in for ML Kit's InputImage made by fromBitmap: the bitmap, its rotation, and its size after that rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;
    public final int width;
    public final int height;

    public InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
        // Unlike ML Kit, accepts any rotation.
        boolean sideways = rotationDegrees == 90 || rotationDegrees == 270;
        this.width = sideways ? bitmap.getHeight() : bitmap.getWidth();
        this.height = sideways ? bitmap.getWidth() : bitmap.getHeight();
    }
}
