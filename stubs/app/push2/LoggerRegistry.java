// Stand-in for ML Kit's logger registry: loggers holds one event logger per logging options.
package app.push2;

import app.config.LoggerCache;

public final class LoggerRegistry {
    public static LoggerCache loggers;

    private LoggerRegistry() {}
}
