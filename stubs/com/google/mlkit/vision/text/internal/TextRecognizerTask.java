// Stand-in for ML Kit's text recognizer task: turns the image upright by its rotation, hands it as a PNG to
// Debian's tesseract-ocr (`tesseract <png> stdout`) and returns its non-empty lines joined by \n.
package com.google.mlkit.vision.text.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.error.CodedException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.text.Text;

public final class TextRecognizerTask extends MLTask {
    @Override
    public Object run(InputImage image) throws CodedException {
        Bitmap upright = image.bitmap;
        if (image.rotationDegrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.rotationDegrees);
            upright = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), matrix, true);
        }
        File png = null;
        try {
            png = File.createTempFile("text-recognizer", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                upright.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = tesseract.getInputStream()) {
                in.transferTo(output);
            }
            if (tesseract.waitFor() != 0) {
                throw new CodedException("tesseract exited with " + tesseract.exitValue(), 13);
            }
            List<String> lines = new ArrayList<>();
            for (String line : output.toString(StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
            // The result carries only this joined string, with no text blocks, lines, elements or
            // bounding boxes as ML Kit's Text has.
            return new Text(String.join("\n", lines));
        } catch (java.io.IOException e) {
            throw new CodedException("Failed to run text recognition", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CodedException("Failed to run text recognition", e);
        } finally {
            if (png != null) png.delete();
        }
    }
}
