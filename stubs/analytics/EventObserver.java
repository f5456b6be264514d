// Stand-in for Firebase analytics' OnEventListener as the connector registers it.
package analytics;

import android.os.Bundle;

public interface EventObserver {
    void onEvent(long timestamp, Bundle extras, String origin, String name);
}
