// Stand-in for Play services' CancellationToken (as ML Kit passes it to its tasks): tells whether the source was cancelled.
package com.google.android.gms.tasks;

public final class CancellationToken {
    public volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
