// Stand-in for Guava/CameraX's FutureCallback: told the outcome of a future.
package app.task;

public interface OutcomeCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
