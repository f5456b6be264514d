/*
 * Binder interface through which a task's int result and its result Bundle are delivered.
 */
package app.gcm;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface TaskResultCallback extends IInterface {

    void onResult(int result, Bundle resultData) throws RemoteException;
}
