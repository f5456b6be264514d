// Stand-in for Play services' GoogleApiManager.zabq (one managed client): keeps the last connection failure.
package api;

import status.ConnectionStatus;

public class ClientHolder {
    public ConnectionStatus lastFailure;

    public void onConnectionFailed(ConnectionStatus status, Object exception) {
        lastFailure = status;
    }
}
