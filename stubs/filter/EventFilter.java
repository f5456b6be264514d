// Stand-in for the analytics connector's event-name filter: the names to pass on and the listener to tell.
package filter;

public class EventFilter {
    public Object allowedEvents;
    public Object serviceHandle;
}
