package app.session;

/** How many of the app's activities are alive. */
public final class TrackerState {
    /**
     * Raised on each activity creation and lowered on each destruction; zero means none are alive.
     */
    public int liveActivities;
}
