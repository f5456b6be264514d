// Stand-in for ML Kit's MobileVisionBase: the closed flag, the detector task, the cancellation source and the
// executor the task runs on.
package com.google.mlkit.vision.common.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.mlkit.common.sdkinternal.MLTask;

public class MobileVisionBase {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final MLTask task;
    public final CancellationTokenSource cancellationSource = new CancellationTokenSource();
    public final Executor executor;

    public MobileVisionBase(MLTask task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
