/*
 * Immutable set of six Long fields copied from a TimestampBundleBuilder. A builder value of
 * another type fails its cast, and a null stays null.
 */
package app.internal;

public final class TimestampBundle {
    public final Long startTime;
    public final Long endTime;
    public final Long lastSeen;
    public final Long firstSeen;
    public final Long totalCount;
    public final Long errorCount;

    public TimestampBundle(TimestampBundleBuilder builder) {
        this.startTime = (Long) builder.startTime;
        this.endTime = (Long) builder.endTime;
        this.lastSeen = (Long) builder.lastSeen;
        this.firstSeen = (Long) builder.firstSeen;
        this.totalCount = (Long) builder.totalCount;
        this.errorCount = (Long) builder.errorCount;
    }
}
