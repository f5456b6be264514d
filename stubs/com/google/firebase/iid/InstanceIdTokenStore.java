// Stand-in for Firebase's instance-id token store: getTokenTask() gives the token's task.
package com.google.firebase.iid;

import android.content.Context;

public final class InstanceIdTokenStore extends FirebaseInstanceId {
    public InstanceIdTokenStore(Context context) {
        super(context);
    }

    @Override
    public com.google.android.gms.tasks.TaskImpl getTokenTask() {
        return (com.google.android.gms.tasks.TaskImpl) super.getTokenTask();
    }
}
