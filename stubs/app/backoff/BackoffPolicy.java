// Stand-in for Crashlytics' Settings: expiry, session limits, feature flags, on-demand upload rate, backoff
// base and step.
package app.backoff;

import app.http.HttpRequester;

public final class BackoffPolicy {
    public final long expiresAtMillis;
    public final HttpRequester sessionData;
    public final BackoffSettings featureFlags;
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public BackoffPolicy(long expiresAtMillis, HttpRequester sessionData, BackoffSettings featureFlags,
            double uploadRatePerMinute, double backoffBase, int backoffStepSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.uploadRatePerMinute = uploadRatePerMinute;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }
}
