// Stand-in for Play services' CancellationTokenSource: its token.
package app.tasks;

import com.google.android.gms.tasks.CancellationToken;

public final class CancellationTokenSource {
    public final CancellationToken token = new CancellationToken();
}
