// Stand-in for the builder of ML Kit's AutoValue timing log value (TimestampBundle).
package app.internal;

public class TimestampBundleBuilder {
    public Object startTime;
    public Object endTime;
    public Object lastSeen;
    public Object firstSeen;
    public Object totalCount;
    public Object errorCount;
}
