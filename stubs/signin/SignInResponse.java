// Stand-in for Play services' SignInResponse: status and account resolution.
package signin;

import common.AccountResolution;
import com.google.android.gms.common.ConnectionResult;

public class SignInResponse {
    public ConnectionResult status;
    public AccountResolution resolution;
}
