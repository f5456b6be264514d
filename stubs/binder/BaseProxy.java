// Stand-in for Play services measurement's base binder proxy (zzbm): the same proxy as BaseInterfaceProxy,
// with transact() for transactForReply().
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy extends BaseInterfaceProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        return transactForReply(data, code);
    }
}
