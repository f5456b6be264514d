/*
 * Builds job triggers: one shared immediate trigger, and execution windows in seconds that must
 * satisfy 0 ≤ start ≤ end. For example, (30, 30) is accepted, while (-1, 5) and (60, 30) throw
 * IllegalArgumentException.
 */
package app.gcm;

import com.firebase.jobdispatcher.JobTrigger;

public abstract class WindowUtils {
    public static final JobTrigger.ImmediateTrigger NOW = new JobTrigger.ImmediateTrigger();

    public static JobTrigger.ExecutionWindowTrigger createWindow(int startSecond, int endSecond) {
        if (startSecond < 0)
            throw new IllegalArgumentException("Window start can't be less than 0");

        if (endSecond < startSecond)
            throw new IllegalArgumentException("Window end can't be less than window start");

        return new JobTrigger.ExecutionWindowTrigger(startSecond, endSecond);
    }
}
