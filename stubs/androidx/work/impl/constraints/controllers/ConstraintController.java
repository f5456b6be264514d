// Stand-in for WorkManager's ConstraintController: the tracked value and the callback told of it.
package androidx.work.impl.constraints.controllers;

public class ConstraintController {
    public Object currentValue;
    public Object callback;
    public Object notifiedValue;

    /**
     * Calls nothing; the library reports met or unmet to the callback.
     */
    public void notifyCallback(Object callback, Object value) {
        notifiedValue = value;
    }
}
