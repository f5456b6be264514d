// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl: api.execute(1, request) runs a GetDynamicLinkImpl
// (GoogleApi.doWrite) and gives its Task; analytics is the analytics connector, absent here (null).
package com.google.firebase.dynamiclinks.internal;

public final class FirebaseDynamicLinksImpl {
    public final Object analytics = null;
    public final Api api = new Api();

    public static final class Api {
        public com.google.android.gms.tasks.Task execute(int method, GetDynamicLinkImpl request) {
            com.google.android.gms.tasks.TaskImpl task = new com.google.android.gms.tasks.TaskImpl();
            // This resolves synchronously, not through Play services as the library does.
            try {
                task.setResult(request.resolve());
            } catch (RuntimeException e) {
                task.setException(e);
            }
            return task;
        }
    }
}
