// Stand-in for Play services' GoogleApiManager.zabs (client connection callbacks): manager, key, client,
// account accessor, scopes and the failure it reports.
package connect;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

public class ClientConnection {
    public Object manager;
    public Object apiKey;
    public Object client;
    public Object accountAccessor;
    public Set scopes;
    public boolean connected;
    public ConnectionResult failure;

    public void onFailed(ConnectionResult status) {
        failure = status;
    }
}
