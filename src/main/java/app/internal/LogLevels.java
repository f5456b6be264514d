/*
 * Sets LEVEL_NONE to 0; class loading also requests a named Logger.
 */
package app.internal;

import java.util.logging.Logger;

public abstract class LogLevels {
    public static final int LEVEL_NONE;

    static {
        LEVEL_NONE = 0;
        Logger.getLogger(LogLevels.class.getName());
    }
}
