// Stand-in for the ML Kit log-config builder that ConfigWrapper copies its request type from.
package policy;

public class RetryPolicy {
    public Object requestType;
}
