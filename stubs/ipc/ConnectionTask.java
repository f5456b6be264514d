// Stand-in for cloud-messaging's task that sends the queued requests once connected (kind 1); no requests
// are queued here, so it only lets an idle connection go.
package ipc;

public class ConnectionTask implements Runnable {
    public final MessengerConnection connection;
    public final int kind;

    public ConnectionTask(MessengerConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        connection.unbindIfIdle();
    }
}
