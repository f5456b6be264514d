package app.internal;

import policy.RetryPolicy;

public final class ConfigWrapper {
    public final RequestType type;

    /**
     * Takes only the request type from the policy. A value of another type fails the cast.
     */
    public ConfigWrapper(RetryPolicy policy) {
        this.type = (RequestType) policy.requestType;
    }
}
