// Stand-in for Play services measurement's utils (zzlp) as PushDispatchTask names it: hands bytes to a receiver.
package app.measurement;

import app.core.Component;

import com.google.android.gms.internal.measurement.K_2;

public class MeasurementUtils extends Component {
    public void returnBytes(K_2 receiver, byte[] data) {
        receiver.receive(data);
    }
}
