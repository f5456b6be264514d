// Stand-in for Play services' CancellationTokenSource: its token.
package com.google.android.gms.tasks;

public final class CancellationTokenSource {
    public final CancellationToken token = new CancellationToken();
}
