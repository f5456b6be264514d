package app.internal;

/**
 * Mutable static defaults: 1000 * 60 is one minute, and 1000L * 10 is ten seconds.
 */
public abstract class RetryConfig {
    public static String versionTag = "2";
    public static int timeoutMillis = 1000 * 60;
    public static long cacheDurationMillis = 1000L * 10;
    public static long pollIntervalMillis = 1000L * 10;
    public static long retryIntervalMillis = 1000L * 10;
    public static int refreshIntervalMillis = 1000 * 60;
    public static int uploadTimeoutMillis = 1000 * 60;
    public static int sessionTimeoutMillis = 1000 * 60;
}
