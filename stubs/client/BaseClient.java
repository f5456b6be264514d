// Stand-in for Play services' BaseGmsClient: sign-in need, scopes, service request and disconnect.
package client;

import java.util.Collections;
import java.util.Set;

import common.AccountAccessor;

public class BaseClient {
    public boolean signInRequired;
    public boolean connected = true;
    public String disconnectReason;
    public AccountAccessor accountAccessor;
    public Set requestedScopes;

    public boolean requiresSignIn() {
        return signInRequired;
    }

    public Set getScopes() {
        return Collections.emptySet();
    }

    /** getRemoteService: the service request is made with this accessor and these scopes. */
    public void getRemoteService(AccountAccessor accessor, Set scopes) {
        // Only records these, unlike the library, which sends the service request to Play
        // services.
        accountAccessor = accessor;
        requestedScopes = scopes;
    }

    public void disconnect(String reason) {
        disconnectReason = reason;
        disconnect();
    }

    public void disconnect() {
        connected = false;
    }
}
