package app.internal;

public final class ConfigWrapper {
    public final RequestType type;

    /**
     * Takes only the request type from the builder. A value of another type fails the cast.
     */
    public ConfigWrapper(ConfigWrapperBuilder builder) {
        this.type = (RequestType) builder.requestType;
    }
}
