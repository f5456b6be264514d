// Stand-in for a library provider interface that app.config.PushManager implements (merged into it by the shrinker): get() gives the provided object.
package host;

public interface TaskHost {
    Object get();
}
