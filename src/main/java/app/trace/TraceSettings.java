package app.trace;

/**
 * Trace level that the emoji initialisation reads before opening its trace section.
 */
public final class TraceSettings {
    /**
     * Starts at 0; as a mutable static it is shared by every reader.
     */
    public static int level = 0;
}
