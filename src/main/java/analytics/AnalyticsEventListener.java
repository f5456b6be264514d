/*
 * Observer that forwards analytics events to a service handle as bundles, with behaviour chosen by
 * the kind value fixed at construction. Kind 0 treats the target as an event filter and sends only
 * allowlisted names, mapped where a mapping exists, as message 2. Any other kind treats the target
 * as a preference store and sends the name, timestamp and params as message 3.
 */
package analytics;

import filter.EventFilter;

import android.os.Bundle;

import core.ServiceHandle;

import prefs.PreferenceStore;

import java.util.HashSet;

public final class AnalyticsEventListener implements EventObserver {
    public final int kind;
    public final Object target;

    public AnalyticsEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle extras, String origin, String name) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                EventFilter filter = (EventFilter) target;
                // Names missing from the allowlist are dropped with no message; the cast requires
                // allowedEvents to be a HashSet at run time.
                if (((HashSet) filter.allowedEvents).contains(name)) {
                    Bundle bundle = new Bundle();
                    String eventName = name;
                    // map yields null when the name has no mapping, and the raw name is then sent
                    // unchanged under the "events" key.
                    String mapped = EventNameMapper.map(name, EventNameMapper.prefixes, EventNameMapper.suffixes);
                    if (mapped != null) {
                        eventName = mapped;
                    }
                    bundle.putString("events", eventName);
                    ((ServiceHandle) filter.serviceHandle).send(2, bundle);
                }
                break;
            }
            default: {
                // Drops events with a null origin, those whose origin is "crash", and
                // blocked names. The rest go out with timestamp and params.
                if (origin == null || origin.equals("crash") || AnalyticsFilters.blockedEvents.contains(name)) {
                    break;
                }
                Bundle data = new Bundle();
                data.putString("name", name);
                data.putLong("timestampInMillis", timestamp);
                data.putBundle("params", extras);
                ((ServiceHandle) ((PreferenceStore) target).serviceHandle).send(3, data);
                break;
            }
        }
    }
}
