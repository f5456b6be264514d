// Stand-in for Firebase JobDispatcher's JobTrigger.ImmediateTrigger (Trigger.NOW); it carries nothing.
package app.gcm;

public final class WindowHelper {
}
