// Stand-in for Play services measurement's logger (zzgt): one LogLevel per level.
package measurement;

import android.util.Log;

import logging.LogLevel;

public class MeasurementLog {
    public final LogLevel error = new LogLevel(Log.ERROR);
    public final LogLevel warning = new LogLevel(Log.WARN);
    public final LogLevel info = new LogLevel(Log.INFO);
    public final LogLevel debug = new LogLevel(Log.DEBUG);
    public final LogLevel verbose = new LogLevel(Log.VERBOSE);
}
