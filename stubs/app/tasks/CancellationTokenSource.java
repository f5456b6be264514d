// Stand-in for Play services' CancellationTokenSource: its token.
package app.tasks;

import app.runtime.RetryPolicy;

public final class CancellationTokenSource {
    public final RetryPolicy token = new RetryPolicy();
}
