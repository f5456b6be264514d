/*
 * Runs an MQTT client's disconnect and message-sending paths over shared state: connection flags,
 * a token manager and store, the callback dispatcher, the network module, and the receiver and
 * sender threads. execute sends a disconnect message through handleMessage, waits for its token,
 * and then always calls disconnect. disconnect fails outstanding tokens, closes the dispatcher,
 * stops the network and both worker threads, and after an unexpected loss asks the push job
 * service to reconnect. The disconnecting flag makes the teardown body run at most once, and
 * clientThread confines it to the thread that started execute.
 */
package mqtt;

import callback.AndroidContextHolder;

import wire.MqttAck;
import wire.MqttDisconnect;
import wire.MqttWireMessage;

import app.push2.ConfigFlags;

import app.internal.PushLog;

import m.client.push.library.service.UPNSJobService;

import android.os.AsyncTask;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.logging.Logger;

import java.io.IOException;
import java.util.Enumeration;

/**
 * MQTT client core tying together token tracking, callback dispatch, the network module,
 * and the receiving and sending threads.
 */
public final class MqttClientImpl {
    public MqttClient client;
    public NetworkModule networkModule;
    public boolean connected;
    public CommsReceiver receiver;
    public CommsHandler connectionMonitor;
    public CommsSender sender;
    public CallbackDispatcher callbackDispatcher;
    public TokenManager tokenManager;
    public MqttClientPersistence persistence;
    public TokenStore tokenStore;
    public boolean disconnecting;
    public Thread clientThread;
    public int state;
    public Logger log;
    public boolean inProgress;

    /**
     * Refuses the request when not connected (code 32101) or when called on the callback
     * dispatcher's own thread (code 32107).
     */
    public final void execute(MqttDisconnect command) {
        try {
            if (!this.connected) {
                this.log.getClass();
                throw ExceptionHelper.createMqttException(32101);
            }
            if (Thread.currentThread() == this.callbackDispatcher.thread) {
                this.log.getClass();
                throw ExceptionHelper.createMqttException(32107);
            }
            this.tokenManager.log.getClass();
            CommsReceiver receiver = this.receiver;
            receiver.getClass();
            receiver.log.getClass();
            receiver.active = true;
            try {
                // Recording the caller as clientThread lets the disconnect in the finally block
                // proceed on this thread, while disconnect calls from other threads return early
                // during this time.
                this.clientThread = Thread.currentThread();
                handleMessage(command).waitForCompletion();
            } catch (MqttException e) {
                throw e;
            } finally {
                // Teardown runs whether the wait succeeded or threw; clientThread is cleared only
                // afterward, so other threads stay locked out until teardown ends.
                disconnect(null);
                this.clientThread = null;
            }
        } catch (Throwable thrown) {
            // rethrow passes any throwable, including the checked MqttException, to the caller
            // unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws 32104 once a disconnect has begun or when not connected. For acknowledgement messages
     * it blocks on the token between the manager's acquire and release; if waiting fails, the
     * manager is told of the failed ack and the exception is rethrown, with release still running.
     */
    public final Token handleMessage(MqttWireMessage message) throws MqttException {
        this.log.getClass();
        if (this.disconnecting || !this.connected) {
            throw ExceptionHelper.createMqttException(32104);
        }
        TokenManager manager = this.tokenManager;
        Token token = manager.getToken(message);
        ConfigFlags.logDebug("MQTT", token != null ? "handleMessage" + token.label : "handleMessage token is null.");
        if (message instanceof MqttAck) {
            try {
                manager.acquire();
                token.waitForCompletion();
            } catch (MqttException mqttException) {
                manager.onFailure((MqttAck) message);
                throw mqttException;
            } finally {
                manager.release();
            }
        }
        return token;
    }

    public final void disconnect(MqttException disconnected) {
        Thread thread = this.clientThread;
        // A thread other than the one inside execute returns at once; with clientThread null, any
        // thread may run the teardown.
        if (thread != null && !thread.equals(Thread.currentThread())) {
            return;
        }
        this.log.getClass();
        if (!this.disconnecting) {
            // Captured before the flags change so the reconnect step at the end runs only when the
            // client was connected as teardown began.
            boolean wasConnected = this.connected;
            this.disconnecting = true;
            TokenManager manager = this.tokenManager;
            if (manager != null) {
                manager.log.getClass();
                synchronized (manager.queueLock) {
                    ConfigFlags.log("disconnecting", "disconnecting queueLock.notifyAll");
                    // Wakes every thread waiting on the queue lock so it can observe the
                    // disconnecting state.
                    manager.queueLock.notifyAll();
                }
                TokenStore store = manager.tokenStore;
                // The store is marked closed with the reason first, then each token is failed
                // under its own monitor; exceptions from fail are swallowed so one token cannot
                // stop the rest from being failed.
                store.closed = true;
                store.closedReason = disconnected;
                Enumeration enumeration = store.tokens.elements();
                store.log.getClass();
                while (enumeration.hasMoreElements()) {
                    Object token = enumeration.nextElement();
                    if (token != null) {
                        synchronized (token) {
                            try {
                                ((Token) token).fail(disconnected);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            try {
                // close() declares no IOException; this keeps the handler below valid
                if (false) {
                    throw (IOException) null;
                }
                CallbackDispatcher dispatcher = this.callbackDispatcher;
                if (dispatcher != null) {
                    dispatcher.close();
                }
            } catch (IOException ignored) {
            }
            // A stop failure is ignored so the receiver and sender below are still shut down.
            try {
                NetworkModule module = this.networkModule;
                if (module != null) {
                    module.stop();
                }
            } catch (IOException ignored) {
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Stop handshake: clear running, then wait on the lifecycle lock until the receiver
                // notifies. An interrupt ends the wait early.
                CommsReceiver receiver = this.receiver;
                if (receiver != null) {
                    Object lifecycleLock = receiver.lifecycleLock;
                    synchronized (lifecycleLock) {
                        receiver.log.getClass();
                        if (receiver.running) {
                            receiver.running = false;
                            try {
                                receiver.log.getClass();
                                receiver.lifecycleLock.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
            }
            // Tokens are cleared only after the receiver thread has acknowledged its stop, and
            // before the sender is stopped.
            this.tokenManager.clear();
            try {
                CommsSender sender = this.sender;
                if (sender != null) {
                    Object lifecycleLock = sender.lifecycleLock;
                    synchronized (lifecycleLock) {
                        sender.log.getClass();
                        if (sender.running) {
                            // Same handshake as the receiver: clear running under the lifecycle
                            // lock, then wait until the sender thread notifies it, with an
                            // interrupt ending the wait early.
                            sender.running = false;
                            try {
                                sender.log.getClass();
                                sender.lifecycleLock.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            this.connected = false;
            // Only an unexpected loss, meaning a non-null reason on a client that was connected,
            // reaches the reconnect logic; execute passes null, so a requested disconnect never
            // triggers it.
            if (wasConnected && disconnected != null) {
                CallbackDispatcher dispatcher = this.callbackDispatcher;
                if (dispatcher != null && dispatcher.contextHolder != null) {
                    dispatcher.log.getClass();
                    AndroidContextHolder contextHolder = (AndroidContextHolder) dispatcher.contextHolder;
                    contextHolder.getClass();
                    PushLog.warn("b", "[UPNSCallback] connectionLost:: 서버 연결 끊김 (1.클라이언트 네트웍이 끊겼을경우, 2.서버가 죽었을경우 ");
                    if (UPNSJobService.getInstance().connectTask != null) {
                        try {
                            PushLog.info("b", "[UPNSCallback] connectionLost:: 테스크 상태: "
                                    + UPNSJobService.getInstance().connectTask.getStatus());
                        } catch (Exception unused) {
                            PushLog.info("b", "[UPNSCallback] connectionLost:: 테스크 상태: UNKNOWN");
                        }
                    }
                    // Reconnect is requested only when there is no connect task or the existing
                    // one is not RUNNING, so a connection attempt already in progress is not
                    // duplicated.
                    if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                        PushLog.info("b", "[UPNSCallback] connectionLost:: UPNSService Reconnect");
                        UPNSJobService.getInstance().reconnect(contextHolder.context, true);
                    }
                }
            }
        } else {
            // A repeated call while teardown is already under way only clears connected and
            // repeats no other step.
            this.connected = false;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
