// Stand-in for Play services' CancellationToken (as ML Kit passes it to its tasks): tells whether the source was cancelled.
package app.runtime;

public final class RetryPolicy {
    public volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
