/*
 * Binder interface for setting a pending flag with option data and for starting a task, whose
 * result comes back through a TaskResultCallback.
 */
package app.gcm;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface TaskService extends IInterface {

    void setPending(Bundle options, boolean value) throws RemoteException;

    void startTask(Bundle input, TaskResultCallback callback) throws RemoteException;
}
