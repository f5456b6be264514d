// Stand-in for ML Kit's logger registry: loggers holds one event logger per logging options.
package app.push2;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

public final class LoggerRegistry {
    public static LazyInstanceMap loggers;

    private LoggerRegistry() {}
}
