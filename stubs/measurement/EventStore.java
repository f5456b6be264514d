// Stand-in for Play services measurement's local store (zzam); reset drops what it holds.
package measurement;

import java.util.ArrayList;

public class EventStore extends RuntimeComponent {
    public final ArrayList<Object> rows = new ArrayList<>();

    public EventStore(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void reset() {
        rows.clear();
    }
}
