// Stand-in for Play services' GoogleApiManager.zabq (one managed client): keeps the last connection failure.
package api;

import com.google.android.gms.common.ConnectionResult;

public class ClientHolder {
    public ConnectionResult lastFailure;

    public void onConnectionFailed(ConnectionResult status, Object exception) {
        lastFailure = status;
    }
}
