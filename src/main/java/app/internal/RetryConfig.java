package app.internal;

/**
 * Mutable static defaults: 1000 * 60 is one minute, and 1000L * 10 is ten seconds.
 * The push config's retry-regist-count, reconnect-interval (1-3) and reallocate-interval (1-3) set them.
 */
public abstract class RetryConfig {
    public static String retryRegistCount = "2";
    public static int timeoutMillis = 1000 * 60;
    public static long retryIntervalShort = 1000L * 10;
    public static long retryIntervalMedium = 1000L * 10;
    public static long retryIntervalLong = 1000L * 10;
    public static int reallocateIntervalShort = 1000 * 60;
    public static int reallocateIntervalMedium = 1000 * 60;
    public static int reallocateIntervalLong = 1000 * 60;
}
