// Stand-in for the ML Kit log-config builder that ConfigWrapper copies its request type from.
package app.internal;

public class ConfigWrapperBuilder {
    public Object requestType;
}
