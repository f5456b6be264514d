// Stand-in for a library interface that app.config.PushManager implements (merged into it by the shrinker): only the members it overrides.
package event;

public interface EventSink {
    Object wrap(Object payload);

    void reset();
}
