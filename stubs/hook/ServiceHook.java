// Stand-in for a library interface that app.config.PushManager implements (merged into it by the shrinker): only the members it overrides.
package hook;

public interface ServiceHook {
    void onMessageClosed(Message msg, boolean forceRetry);

    boolean onMessageOpened(Message msg);
}
