package m.client.push.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.push.PushJobHost;
import app.push.PushUtil;
import notification.ChannelHelper;

/**
 * The UPNS service over MQTT against Debian's mosquitto (started here on 127.0.0.1:1883; a broker
 * already there is used, but then the restart cannot be tested) and the push server stand-in:
 * connect after registration, a message to the PSID shown as a notification, reconnect after the
 * broker restarts or the link drops, the connectivity receiver, the restart service's foreground
 * notification, and the server's SERVICE_STOP.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnsConnectionTest {
    /**
     * Static so the broker survives across tests. It stays null when a broker that was already
     * listening is used.
     */
    private static Process broker;
    private PushJobHost host;

    @Before
    public void setUp() throws Exception {
        startBroker();
        resetService();
        host = new PushJobHost();
    }

    @After
    public void tearDown() {
        resetService();
    }

    @AfterClass
    public static void stopBrokerAfterAll() throws Exception {
        stopBroker();
    }

    // The service keeps its state in statics; each test starts as a fresh process would.
    private static void resetService() {
        UPNSJobService.disconnect();
        // A reconnect timer left by an earlier test would take the 3 s reconnect window.
        if (UPNSJobService.instance != null && UPNSJobService.instance.reconnectTimer != null) {
            UPNSJobService.instance.reconnectTimer.cancel();
        }
        // Cleared only after the timer is cancelled, since the timer is reached through the
        // instance.
        UPNSJobService.instance = null;
        UPNSJobService.started = false;
        // Zero so no earlier reconnect counts as recent.
        UPNSJobService.lastReconnectTime = 0;
        UPNSJobService.serviceReceiver = null;
        UPNSJobService.psid = "";
        UPNSJobService.keepAlive = false;
    }

    private static boolean brokerUp() {
        // Opens and closes a connection. Any exception means nothing is listening on the port.
        try (Socket socket = new Socket("127.0.0.1", 1883)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void startBroker() throws Exception {
        if (broker != null && broker.isAlive()) {
            return;
        }
        if (brokerUp()) {
            return;
        }
        // Output goes to /dev/null so unread output cannot fill the pipe and stall mosquitto.
        broker = new ProcessBuilder("mosquitto", "-p", "1883").redirectErrorStream(true)
                .redirectOutput(new File("/dev/null")).start();
        // Waits at most 100 × 50 ms = 5 s. A broker that is still down shows up later as a failed
        // pump.
        for (int i = 0; i < 100 && !brokerUp(); i++) {
            Thread.sleep(50);
        }
    }

    private static void stopBroker() throws Exception {
        if (broker != null) {
            broker.destroy();
            // Waiting for the process to exit lets the port come free before a restart.
            broker.waitFor();
            broker = null;
        }
    }

    /** Runs the main looper, its clock following real time, until the condition holds. */
    private void pump(BooleanSupplier condition, long millis, String what) throws InterruptedException {
        // Each pass sleeps 25 ms of real time and advances the looper clock by 25 ms, so posted
        // delays keep pace with the network threads. It fails once millis run out.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("no " + what);
    }

    private static boolean connected() {
        return UPNSJobService.client != null && UPNSJobService.client.connection.connected;
    }

    // Subscribed: the follow-up 3.5 s after connect stored ROLLBACK_CON.
    private String registerAndConnect() throws Exception {
        String psid = host.registerUpns("user1");
        pump(() -> connected() && "N".equals(host.stored("ROLLBACK_CON")), 20000, "MQTT connection");
        return psid;
    }

    @Test
    public void connectsAfterRegistrationAndShowsAMessageSentToThePsid() throws Exception {
        String psid = registerAndConnect();
        assertEquals(psid, UPNSJobService.psid);

        host.server.send(psid, "Sale", "Today only", "{\"url\":\"https://store.example/sale\"}");
        NotificationManager manager = (NotificationManager) host.context.getSystemService("notification");
        pump(() -> shadowOf(manager).getAllNotifications().size() > 0, 20000, "notification");
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Today only", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void reconnectsWhenTheBrokerComesBack() throws Exception {
        registerAndConnect();
        // Null here means port 1883 was already taken, so stopping the broker is out of this
        // test's reach.
        assertNotNull("the restart needs the broker these tests start (port 1883 was taken)", broker);
        stopBroker();
        pump(() -> !connected(), 10000, "lost connection");
        startBroker();
        // The next attempt waits for the reconnect interval (10 s by default).
        pump(UpnsConnectionTest::connected, 30000, "reconnection");
    }

    // A connect request while the link is up (.UPNS_SUBSCRIBE) leaves later reconnects free to run.
    @Test
    public void reconnectsAfterASubscribeWhileConnected() throws Exception {
        registerAndConnect();
        host.send(host.action(".ACTION_UPNS", ".UPNS_SUBSCRIBE"));
        // Idles the looper so the subscribe request is handled before the link is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        UPNSJobService.disconnect();
        UPNSJobService.getInstance().reconnectIfNecessary(host.context);
        pump(UpnsConnectionTest::connected, 20000, "reconnection");
    }

    private boolean listensForConnectivity(UPNSJobService service) {
        return shadowOf(host.context).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                .contains(service.connectivityReceiver);
    }

    // The first start has no connectivity receiver to unregister.
    @Test
    public void firstStartListensForConnectivityChanges() {
        // Built through Robolectric, the service has its own context, unlike the instance from
        // getInstance below.
        UPNSJobService service = Robolectric.buildService(UPNSJobService.class).create().get();
        service.startService(host.context);
        assertTrue(listensForConnectivity(service));
    }

    // Without a system-created job service, getInstance makes one that has no context.
    @Test
    public void startOfTheSharedInstanceListensForConnectivityChanges() {
        UPNSJobService service = UPNSJobService.getInstance();
        service.startService(host.context);
        assertTrue(listensForConnectivity(service));
    }

    // From Android 8 on a foreground notification needs a channel, whatever the channel setting.
    @Test
    public void restartServiceNotificationHasAChannelWithTheChannelSettingOff() {
        PushUtil.putBooleanStorage(host.context, "KEY_USE_CHANNEL", false);
        UPNSConnectService service = Robolectric.buildService(UPNSConnectService.class).create().get();
        assertEquals(ChannelHelper.CHANNEL_ID, shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    // The server configuration is read when the service starts with both channels registered.
    @Test
    public void serviceStopFromTheServerConfigurationStopsTheService() throws Exception {
        app.config.PushManager.registerUser(host.context, "user1", "name");
        // registerUser registers on UPNS and GCM. The wait needs both the MQTT link and a stored
        // GCM PSID.
        pump(() -> connected() && !host.stored("GCM_PSID").isEmpty(), 20000, "registration on both channels");

        // The app starts again in a new process and the server now says SERVICE_STOP.
        resetService();
        host.server.serviceStop = "Y";
        app.config.PushManager.startPushService(host.context);
        pump(() -> PushUtil.getBooleanStorage(host.context, "UPNS_STOP", false), 20000, "service stop");

        // From then on every start of the service stops it instead of connecting.
        UPNSJobService service = UPNSJobService.getInstance();
        // The attempt started by startPushService must end first, or the calls below could be
        // skipped as already connecting.
        pump(() -> !service.connecting, 10000, "connect attempt to end");
        service.reconnectIfNecessary(host.context);
        service.connect(host.context);
        // Neither call opened a client or left a connect in progress.
        assertNull(UPNSJobService.client);
        assertFalse(service.connecting);
    }
}
