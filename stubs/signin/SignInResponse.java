// Stand-in for Play services' SignInResponse: status and account resolution.
package signin;

import common.AccountResolution;
import status.ConnectionStatus;

public class SignInResponse {
    public ConnectionStatus status;
    public AccountResolution resolution;
}
