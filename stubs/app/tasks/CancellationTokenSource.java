// Stand-in for Play services' CancellationTokenSource: D is its token.
package app.tasks;

import app.runtime.RetryPolicy;

public final class CancellationTokenSource {
    public final RetryPolicy D = new RetryPolicy();
}
