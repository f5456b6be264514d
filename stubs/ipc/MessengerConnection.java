// Stand-in for cloud-messaging's MessengerIpcClient.Connection: state, messenger, pending requests by id.
package ipc;

import android.util.SparseArray;

import java.util.concurrent.Executor;

import engine.MessengerHandle;

public class MessengerConnection {
    public int state;
    public MessengerHandle messenger;
    public final Client client;
    public final SparseArray pendingRequests = new SparseArray();

    public MessengerConnection(Executor executor) {
        this.client = new Client(executor);
    }

    /** Fails every pending request and moves to the disconnected state (4). */
    public synchronized void fail(String message, int code) {
        for (int i = 0; i < pendingRequests.size(); i++) {
            ((PendingRequest) pendingRequests.valueAt(i)).fail(new RequestException(message, null));
        }
        pendingRequests.clear();
        state = 4;
    }

    /** With nothing pending, the connection is left (state 3, unbinding). */
    public synchronized void unbindIfIdle() {
        if (state == 2 && pendingRequests.size() == 0) {
            state = 3;
        }
    }

    public static final class Client {
        public final Executor executor;

        public Client(Executor executor) {
            this.executor = executor;
        }
    }
}
