// Stand-in for Play services measurement's IMeasurementService: log an event and get the bundle back.
package app.measurement;

import android.os.RemoteException;

public interface MeasurementService {
    byte[] logEventAndBundle(EventData event, String packageName) throws RemoteException;
}
