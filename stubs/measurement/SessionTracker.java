// Stand-in for Play services measurement's session tracker (zzkr): its engagement timer.
package measurement;

public class SessionTracker extends RuntimeComponent {
    public final Timer timer = new Timer();

    public SessionTracker(MeasurementRuntime runtime) {
        super(runtime);
    }

    public static final class Timer {
        public long startTime;

        public void reset() {
            startTime = android.os.SystemClock.elapsedRealtime();
        }
    }
}
