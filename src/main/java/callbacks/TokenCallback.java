/*
 * Only logs the outcome of the token task: the exception when it failed, otherwise its result;
 * nothing is stored or passed on.
 */
package callbacks;

import app.push2.AppLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs the push token once IntroActivity's token request completes. */
public final class TokenCallback implements OnCompleteListener {
    public final int kind;

    public TokenCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task's result is not read, since getResult throws when the task failed.
        if (!task.isSuccessful()) {
            AppLog.debug("###", "[IntroActivity] push token failed: " + task.getException());
            return;
        }
        AppLog.debug("###", "[IntroActivity] push token: " + task.getResult());
    }
}
