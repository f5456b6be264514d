// Stand-in for ML Kit's MobileVisionBase under the shrunk names the card-scan screen reads: i is the closed flag,
// j the detector task, k the cancellation source, l the executor the task runs on.
package com.google.mlkit.vision.common.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.CancellationTokenSource;
import com.google.mlkit.common.sdkinternal.MLTask;

public class MobileVisionBase {
    public final AtomicBoolean i = new AtomicBoolean(false);
    public final MLTask j;
    public final CancellationTokenSource k = new CancellationTokenSource();
    public final Executor l;

    public MobileVisionBase(MLTask task, Executor executor) {
        this.j = task;
        this.l = executor;
    }
}
