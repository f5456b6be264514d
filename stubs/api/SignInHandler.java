// Stand-in for Play services' SignInCoordinator: callbacks, scopes and the sign-in client.
package api;

import java.util.Set;

import client.BaseClient;
import connect.ClientConnection;

public class SignInHandler {
    public ClientConnection callbacks;
    public Set scopes;
    public BaseClient signInClient;
}
