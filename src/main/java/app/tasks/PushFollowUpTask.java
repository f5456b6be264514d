package app.tasks;

import android.content.Context;

import app.push2.PushDispatchTask;

import m.client.push.library.service.UPNSJobService;

/**
 * Steps that run after a push: kind 0 brings the UPNS connection up after a DOZ_DUMMY wake-up;
 * kinds 1 and 2 release the screen wake lock taken for the message.
 */
public final class PushFollowUpTask implements Runnable {
    public final PushDispatchTask task;
    public final int kind;

    public PushFollowUpTask(PushDispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // task.target must be a Context, or the cast throws.
        Context context = (Context) task.target;
        switch (kind) {
            case 0:
                UPNSJobService.getInstance().reconnect(context, true);
                return;
            // Every kind other than 0 lands here, so a new kind would also call acquireScreenLock
            // with false.
            default:
                UPNSJobService.acquireScreenLock(context, false);
                return;
        }
    }
}
