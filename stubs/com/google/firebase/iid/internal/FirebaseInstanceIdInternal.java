// Stand-in for Firebase's instance-id token interface (FirebaseInstanceIdInternal).
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
}
