// Stand-in for Firebase JobDispatcher's JobTrigger: its ExecutionWindowTrigger (run between start and end seconds)
// and its ImmediateTrigger (Trigger.NOW), which carries nothing.
package com.firebase.jobdispatcher;

public final class JobTrigger {
    public static final class ExecutionWindowTrigger {
        public final int windowStart;
        public final int windowEnd;

        public ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }

    public static final class ImmediateTrigger {
    }
}
