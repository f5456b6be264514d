// Stand-in for Play services' CancellationTokenSource: D is its token.
package app.tasks;

import com.google.android.gms.tasks.CancellationToken;

public final class CancellationTokenSource {
    public final CancellationToken D = new CancellationToken();
}
