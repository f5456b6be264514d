// Stand-in for ML Kit's MLTask (ModelResource): callAfterLoad runs the call on the executor into a task.
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.error.CodedException;
import com.google.mlkit.vision.common.InputImage;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskImpl;

public abstract class MLTask {
    public abstract Object run(InputImage image) throws CodedException;

    public TaskImpl callAfterLoad(Executor executor, final Callable<?> callable, final CancellationToken token) {
        final TaskImpl task = new TaskImpl();
        // The callable runs straight away, with no model loaded first as ML Kit's ModelResource
        // does before calling it.
        executor.execute(() -> {
            if (token.isCancellationRequested()) {
                task.setException(new CodedException("Operation was cancelled", 1));
                return;
            }
            try {
                task.setResult(callable.call());
            } catch (CodedException e) {
                task.setException(e);
            } catch (Exception e) {
                task.setException(new CodedException("Internal error has occurred when executing ML Kit tasks", e));
            }
        });
        return task;
    }
}
