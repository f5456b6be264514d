// Stand-in for Firebase JobDispatcher's JobTrigger.ExecutionWindowTrigger: run between start and end seconds.
package app.gcm;

public final class Window {
    public final int windowStart;
    public final int windowEnd;

    public Window(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
