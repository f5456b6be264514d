// Stand-in for cloud-messaging's MessengerIpcClient.RemoteException (failed request).
package ipc;

public class RequestException extends Exception {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
