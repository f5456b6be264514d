// Stand-in for cloud-messaging's MessengerWrapper: a Messenger on the service's binder.
package engine;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

public class MessengerHandle {
    public final Messenger messenger;

    public MessengerHandle(IBinder binder) throws RemoteException {
        // Unlike the library, never checks the binder's descriptor.
        this.messenger = new Messenger(binder);
    }
}
