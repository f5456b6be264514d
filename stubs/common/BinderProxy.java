// Stand-in for Play services' IAccountAccessor.Stub.Proxy: an AccountAccessor on a remote binder.
package common;

import android.os.IBinder;

import binder.BaseInterfaceProxy;

public class BinderProxy extends BaseInterfaceProxy implements AccountAccessor {
    public BinderProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
