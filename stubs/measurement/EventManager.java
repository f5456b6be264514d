// Stand-in for Play services measurement's event manager (zzix): consent in force, cached instance id,
// referrer handler, collection start.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class EventManager extends RuntimeComponent {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
    public final ReferrerHandler referrerHandler;
    public ConsentState consent = ConsentState.UNSET;
    public ConsentState defaultConsent;
    public int consentSource = 100;
    public boolean collecting;

    public EventManager(MeasurementRuntime runtime) {
        super(runtime);
        this.referrerHandler = new ReferrerHandler(runtime);
    }

    public void applyDefaultConsent(ConsentState state, int source, long timestamp) {
        defaultConsent = state;
        consentSource = source;
    }

    public void updateConsent(ConsentState state) {
        consent = state;
    }

    public void startCollection() {
        collecting = true;
    }
}
