package app.task;

import app.callback.TokenCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the FCM token task (kind 2): hands the token to the callback, or "" when
 * the task failed.
 */
public final class PreferenceStore implements OnCompleteListener {
    public final int kind;
    /**
     * Must be a TokenCallback: onComplete casts it without looking at kind.
     */
    public final Object target;

    public PreferenceStore(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task or a null result gives an empty string, so the callback always runs.
        String token = task.isSuccessful() && task.getResult() != null ? String.valueOf(task.getResult()) : "";
        ((TokenCallback) target).onToken(token);
    }
}
