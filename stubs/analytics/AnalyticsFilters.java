// Stand-in for the analytics connector's set of event names never passed on. The library's list is not
// carried here.
package analytics;

import java.util.HashSet;

public final class AnalyticsFilters {
    public static final HashSet blockedEvents = new HashSet();
}
