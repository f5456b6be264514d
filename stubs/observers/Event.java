// Stand-in for the event type of observers.Observer; ApplicationHolder reads nothing from it.
package observers;

public class Event {
}
