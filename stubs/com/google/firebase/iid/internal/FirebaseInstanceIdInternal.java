// Stand-in for Firebase's instance-id token interface (FirebaseInstanceIdInternal): the source of the push token.
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
    com.google.android.gms.tasks.Task getTokenTask();
}
