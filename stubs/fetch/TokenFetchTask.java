// Stand-in for Firebase Messaging's token-fetch lambda (kind 0, run on the init executor): completes its source with the token.
package fetch;

import com.google.firebase.messaging.FirebaseMessaging;

public class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final com.google.android.gms.tasks.TaskCompletionSource completion;
    public final int kind;

    public TokenFetchTask(FirebaseMessaging messaging, com.google.android.gms.tasks.TaskCompletionSource completion, int kind) {
        this.messaging = messaging;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            completion.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
