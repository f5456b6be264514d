/*
 * Drives the push library's action receivers through a PushJobHost. Each test broadcasts a request
 * naming a BUNDLE with one serializable extra, then waits for the matching result broadcast. It
 * checks that result's text against what the host's push server recorded and what PushUtil storage
 * holds. The upns helper pairs that send and wait for the UPNS channel, and account builds the
 * GuestAccount that registration and check-on requests carry. Most tests first get a PSID through
 * host.registerUpns.
 */
package m.client.push.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.config.PushManager;
import app.internal.RetryConfig;
import app.push.PushJobHost;
import app.push.PushUtil;
import pushserver.PushServer;

/**
 * The requests that reach UpnsActionReceiver and FcmActionReceiver as a BUNDLE on <pkg>.ACTION_UPNS
 * or .ACTION_GCM, each answered by its ACTION_COMPLETED result.
 */
@RunWith(RobolectricTestRunner.class)
public class PushActionReceiverTest {
    private PushJobHost host;

    @Before
    public void setUp() throws Exception {
        host = new PushJobHost();
    }

    /**
     * Fills a GuestAccount: channel becomes pnsid ("UPNS" or "GCM"), psid is empty for a first
     * registration or else the PSID or token already held, and user becomes cuid. App id, device
     * id and receiver server URL come from the host context and push configuration.
     */
    private GuestAccount account(String channel, String psid, String user) {
        GuestAccount account = new GuestAccount();
        account.appId = PushUtil.getProjectId(host.context);
        account.deviceId = PushUtil.getDeviceId(host.context);
        account.pnsid = channel;
        account.psid = psid;
        account.cuid = user;
        account.receiverServerUrl = PushManager.getPushConfig(host.context).receiverServerUrl;
        return account;
    }

    /**
     * Sends bundle on .ACTION_UPNS with value under the extra name, then blocks until the result
     * broadcast named by result arrives on the UPNS channel. It returns that result's text, which
     * the tests search for pairs such as RESULT_CODE=200.
     */
    private String upns(String bundle, String extra, java.io.Serializable value, String result) throws Exception {
        host.send(host.action(".ACTION_UPNS", bundle).putExtra(extra, value));
        return host.awaitResult(result, "UPNS");
    }

    @Test
    public void registerPushServiceGivesTheDeviceAPsid() throws Exception {
        String result = upns(".UPNS_REG_PUSHSERVICE", "regist_push_info", account("UPNS", "", "user1"), ".REG_PUSHSERVICE");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        // The PSID the receiver stored must name a device on the server, and although the request
        // carried user1, that device is kept with cuid GUEST.
        PushServer.Device device = host.server.deviceByPsid(host.stored("UPNS_PSID"));
        assertEquals("GUEST", device.cuid);
        assertEquals("tcp://127.0.0.1:1883", host.stored("UPNS_SERVER_URL"));
    }

    // An unknown device (N) loses its stored PSID.
    @Test
    public void checkOnFindsTheDeviceAndForgetsAnUnknownOne() throws Exception {
        String psid = host.registerUpns("user1");
        String result = upns(".UPNS_IS_REGISTERED_SERVICE", "upns_checkon_info", account("UPNS", psid, "user1"), ".IS_REGISTERED_SERVICE");
        assertTrue(result, result.contains("ISREGISTER=Y"));

        host.server.reset();
        // After reset the server no longer knows the PSID, and clearing the broadcasts Robolectric
        // recorded keeps the first check's result out of those seen while the second one is
        // awaited.
        shadowOf(host.context).clearBroadcastIntents();
        result = upns(".UPNS_IS_REGISTERED_SERVICE", "upns_checkon_info", account("UPNS", psid, "user1"), ".IS_REGISTERED_SERVICE");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("", host.stored("UPNS_PSID"));
    }

    // With no register date stored the check-on asks the server once, not twice.
    @Test
    public void checkOnWithoutARegisterDateAsksOnce() throws Exception {
        String psid = host.registerUpns("user1");
        PushUtil.putStringStorage(host.context, "0", "0");
        upns(".UPNS_IS_REGISTERED_SERVICE", "upns_checkon_info", account("UPNS", psid, "user1"), ".IS_REGISTERED_SERVICE");
        // The one-second sleep gives a duplicate rcv_get_service request time to arrive before
        // counting; without it a count of 1 could be read too early.
        Thread.sleep(1000);
        synchronized (host.server) {
            assertEquals(1, host.server.requests.stream().filter(r -> "rcv_get_service".equals(r.get("_endpoint"))).count());
        }
    }

    @Test
    public void registerUserBindsTheUser() throws Exception {
        String psid = host.registerUpns("user1");
        String result = upns(".UPNS_REG_USER", "regist_push_info", account("UPNS", psid, "user2"), ".REG_USER");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("user2", host.server.deviceByPsid(psid).cuid);
        assertEquals("user2", host.stored("CUID"));
    }

    @Test
    public void groupsAreJoinedAndLeft() throws Exception {
        String psid = host.registerUpns("user1");
        // group_info carries a bare group name rather than an account, and leaving the only group
        // must empty the device's group set.
        assertTrue(upns(".UPNS_REG_GROUP", "group_info", "G7", ".REG_GROUP").contains("RESULT_CODE=200"));
        assertTrue(host.server.deviceByPsid(psid).groups.contains("G7"));
        assertTrue(upns(".UPNS_UNREG_GROUP", "group_info", "G7", ".UNREG_GROUP").contains("RESULT_CODE=200"));
        assertTrue(host.server.deviceByPsid(psid).groups.isEmpty());
    }

    @Test
    public void badgeIsReset() throws Exception {
        String psid = host.registerUpns("user1");
        // badge_info is a JSON string naming the channel and the new count, and the server keeps
        // that count as the string "3".
        String result = upns(".UPNS_INITBADGENO", "badge_info", "{\"PNSID\":\"UPNS\",\"BADGENO\":\"3\"}", ".INITBADGENO");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("3", host.server.deviceByPsid(psid).badge);
    }

    @Test
    public void appAliveIsRecordedOnBothSides() throws Exception {
        String psid = host.registerUpns("user1");
        host.send(host.action(".ACTION_UPNS", ".UPNS_APPALIVE").putExtra("app_alive_info", "{\"PNSID\":\"UPNS\"}"));
        // Instead of waiting for a result broadcast, the test polls until the UPNS_APPALIVE_UPDATE
        // timestamp, read with a default of 0, becomes positive.
        host.await(() -> PushUtil.getLongStorage(0L, host.context, "UPNS_APPALIVE_UPDATE") > 0, "app alive");
        assertTrue(host.server.deviceByPsid(psid).lastAlive > 0);
    }

    @Test
    public void readConfirmIsRecorded() throws Exception {
        String psid = host.registerUpns("user1");
        MessageInfo message = new MessageInfo();
        message.seqNo = "5";
        message.messageId = "M5";
        message.pushType = "UPNS";
        message.psid = psid;
        message.cuid = "user1";
        String result = upns(".UPNS_READ_CONFIRM", "read_msg_info", message, ".READ_CONFIRM");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("5", host.server.reads.get(0).get("SEQNO"));
        assertEquals("M5", host.server.reads.get(0).get("MESSAGEUNIQUEKEY"));
    }

    // The library has no send call: the request comes back with an empty result.
    @Test
    public void sendMessageComesBackEmpty() throws Exception {
        assertEquals("{}", upns(".UPNS_SEND_MESSAGE", "send_msg_info", "hello", ".SEND_MESSAGE"));
    }

    // No register date yet: the GCM date check asks the server, which does not know the token,
    // so the device is registered with it.
    @Test
    public void gcmUpdateDateRegistersAnUnknownToken() throws Exception {
        // The request is a date update, yet the awaited answer is .REG_PUSHSERVICE on the GCM
        // channel, and the token passed as psid becomes the device's PSID on the server.
        host.send(host.action(".ACTION_GCM", ".GCM_UPDATE_PUSHSERVICE_DATE").putExtra("regist_push_info", account("GCM", "tok123", "user1")));
        String result = host.awaitResult(".REG_PUSHSERVICE", "GCM");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("GCM", host.server.deviceByPsid("tok123").pnsId);
        assertEquals("tok123", host.stored("GCM_PSID"));
    }

    /** A second receiver that a class list names for ACTION_UPNS. */
    public static class Listener extends BroadcastReceiver {
        /**
         * Static so the test can reset and read it with no receiver instance at hand; only a
         * broadcast whose BUNDLE is .UPNS_REG_SERVICE_AND_USER adds 1, and any other adds 0.
         */
        static int registrations;

        @Override
        public void onReceive(Context context, Intent intent) {
            registrations += ".UPNS_REG_SERVICE_AND_USER".equals(intent.getStringExtra("BUNDLE")) ? 1 : 0;
        }
    }

    // Each class listed for the action takes the request, once.
    @Test
    public void everyListedReceiverTakesARequestOnce() throws Exception {
        Listener.registrations = 0;
        // Registration sends .UPNS_REG_SERVICE_AND_USER; with both classes listed, the listener
        // counts it once and the server sees exactly one new_rcv_register_service_and_user
        // request.
        PushUtil.putReceiverList(".ACTION_UPNS", new ArrayList<>(List.of(UpnsActionReceiver.class.getName(), Listener.class.getName())));
        host.registerUpns("user1");
        assertEquals(1, Listener.registrations);
        assertEquals(1, host.server.requests.stream().filter(r -> "new_rcv_register_service_and_user".equals(r.get("_endpoint"))).count());
    }

    // The retried request fails too (no server): its failure still comes back.
    @Test
    public void aSecondAuthFailureIsReported() throws Exception {
        host.server.stop();
        String result = upns(".UPNS_REG_GROUP", "group_info", "G7", ".REG_GROUP");
        assertTrue(result, result.contains("RESULT_CODE=400"));
    }

    // With unlimited attempts, an interrupt in the wait between them ends the registration.
    @Test
    public void anInterruptEndsUnlimitedRegistrationAttempts() throws Exception {
        host.server.stop();
        // "auto" means unlimited registration attempts, and the finally block puts back "2" so
        // that later tests in the same JVM keep a bounded count.
        RetryConfig.retryRegistCount = "auto";
        try {
            host.send(host.action(".ACTION_UPNS", ".UPNS_REG_SERVICE_AND_USER").putExtra("regist_push_info", account("UPNS", "", "user1")));
            Thread[] worker = new Thread[1];
            // The one-element array lets the polling lambda hand out the thread it found, since a
            // lambda cannot assign a local variable.
            host.await(() -> (worker[0] = sleepingIn("registerServiceAndUser")) != null, "a wait between attempts");
            worker[0].interrupt();
            assertTrue(host.awaitResult(".REG_SERVICE_AND_USER", "UPNS").contains("RESULT_CODE=600"));
        } finally {
            RetryConfig.retryRegistCount = "2";
        }
    }

    /**
     * Returns the first live thread in TIMED_WAITING, as during Thread.sleep, whose stack holds a
     * frame with the given method name. It returns null when there is none, so the caller keeps
     * polling.
     */
    private static Thread sleepingIn(String method) {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey().getState() == Thread.State.TIMED_WAITING
                    && Arrays.stream(entry.getValue()).anyMatch(frame -> frame.getMethodName().equals(method))) {
                return entry.getKey();
            }
        }
        return null;
    }
}
