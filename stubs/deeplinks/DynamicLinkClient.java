// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl: api.execute(1, request) runs a LinkRequest
// (GoogleApi.doWrite) and gives its Task; analytics is the analytics connector, absent here (null).
package deeplinks;

public final class DynamicLinkClient {
    public final Object analytics = null;
    public final Api api = new Api();

    public static final class Api {
        public tasks.Task execute(int method, LinkRequest request) {
            f2.q_2 task = new f2.q_2();
            try {
                task.setResult(request.resolve());
            } catch (RuntimeException e) {
                task.setException(e);
            }
            return task;
        }
    }
}
