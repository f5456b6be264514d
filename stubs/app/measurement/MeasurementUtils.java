// Stand-in for Play services measurement's utils (zzlp) as PushDispatchTask names it: hands bytes to a receiver.
package app.measurement;

import app.core.Component;

import com.google.android.gms.internal.measurement.BundleReceiver;

public class MeasurementUtils extends Component {
    public void returnBytes(BundleReceiver receiver, byte[] data) {
        receiver.receive(data);
    }
}
