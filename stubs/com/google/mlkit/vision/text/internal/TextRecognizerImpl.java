// Stand-in for ML Kit's TextRecognizerImpl: the text recognition detector.
package com.google.mlkit.vision.text.internal;

import java.util.concurrent.Executor;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

public final class TextRecognizerImpl extends MobileVisionBase {
    public TextRecognizerImpl(TextRecognizerTask task, Executor executor) {
        super(task, executor);
    }
}
