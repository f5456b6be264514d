/*
 * Reports a job result across a binder by hand: it writes the interface token and the int result,
 * runs transaction code 2 and reads the reply. Both Parcels are recycled in finally, whether the
 * call succeeds or fails.
 */
package app.gcm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.firebase.jobdispatcher.JobCallback;

public final class TaskCallbackProxy implements JobCallback {

    public final IBinder binder;

    public TaskCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void jobFinished(int resultCode) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.gcm.INetworkTaskCallback");
            data.writeInt(resultCode);
            binder.transact(2, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
