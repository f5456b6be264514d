// Stand-in for Play services' ResolveAccountResponse: status and the account accessor's binder.
package common;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public class AccountResolution {
    public ConnectionResult status;
    public IBinder accessorBinder;
}
