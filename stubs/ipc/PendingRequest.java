// Stand-in for cloud-messaging's MessengerIpcClient.Request: its id and the failure it may end with.
package ipc;

public class PendingRequest {
    public final int requestId;
    public RequestException failure;

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }

    public void fail(RequestException exception) {
        failure = exception;
    }
}
