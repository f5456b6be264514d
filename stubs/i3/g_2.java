// Stand-in for Firebase's instance-id token store under its shrunk name: b() is getTokenTask().
package i3;

import android.content.Context;

public final class g_2 extends com.google.firebase.iid.FirebaseInstanceId {
    public g_2(Context context) {
        super(context);
    }

    public f2.q_2 b() {
        return (f2.q_2) getTokenTask();
    }
}
