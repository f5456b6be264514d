// Stand-in for a library observer that ApplicationHolder (an R8-merged class) implements: start and events.
package observers;

public interface Observer {
    void onStart();

    void onEvent(Event event);
}
