// Stand-in for Firebase Messaging's token-fetch lambda under its shrunk name (the same as fetch.TokenFetchTask).
package q3;

import com.google.firebase.messaging.FirebaseMessaging;

public final class l_2 extends fetch.TokenFetchTask {
    public l_2(FirebaseMessaging messaging, f2.i_2 completion, int kind) {
        super(messaging, completion, kind);
    }
}
