// Stand-in for Play services' ResolveAccountResponse: status and the account accessor's binder.
package common;

import android.os.IBinder;

import status.ConnectionStatus;

public class AccountResolution {
    public ConnectionStatus status;
    public IBinder accessorBinder;
}
