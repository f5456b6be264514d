// Stand-in for ML Kit's TextRecognition: a client whose task hands on to Debian's tesseract-ocr, run on one background thread.
package com.google.mlkit.vision.text;

import java.util.concurrent.Executors;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.google.mlkit.vision.text.internal.TextRecognizerTask;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {}

    public static TextRecognizerImpl getClient(TextRecognizerOptions options) {
        return new TextRecognizerImpl(new TextRecognizerTask(), Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "text-recognizer");
            t.setDaemon(true);
            return t;
        }));
    }
}
