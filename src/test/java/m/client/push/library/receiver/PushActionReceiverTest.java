package m.client.push.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.config.PushManager;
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

    private GuestAccount account(String channel, String psid, String user) {
        GuestAccount account = new GuestAccount();
        account.guestId = PushUtil.getProjectId(host.context);
        account.guestToken = PushUtil.getDeviceId(host.context);
        account.channel = channel;
        account.nickname = psid;
        account.userType = user;
        account.contact = PushManager.getPushConfig(host.context).receiverServerUrl;
        return account;
    }

    private String upns(String bundle, String extra, java.io.Serializable value, String result) throws Exception {
        host.send(host.action(".ACTION_UPNS", bundle).putExtra(extra, value));
        return host.awaitResult(result, "UPNS");
    }

    @Test
    public void registerPushServiceGivesTheDeviceAPsid() throws Exception {
        String result = upns(".UPNS_REG_PUSHSERVICE", "regist_push_info", account("UPNS", "", "user1"), ".REG_PUSHSERVICE");
        assertTrue(result, result.contains("RESULT_CODE=200"));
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
        assertTrue(upns(".UPNS_REG_GROUP", "group_info", "G7", ".REG_GROUP").contains("RESULT_CODE=200"));
        assertTrue(host.server.deviceByPsid(psid).groups.contains("G7"));
        assertTrue(upns(".UPNS_UNREG_GROUP", "group_info", "G7", ".UNREG_GROUP").contains("RESULT_CODE=200"));
        assertTrue(host.server.deviceByPsid(psid).groups.isEmpty());
    }

    @Test
    public void badgeIsReset() throws Exception {
        String psid = host.registerUpns("user1");
        String result = upns(".UPNS_INITBADGENO", "badge_info", "{\"PNSID\":\"UPNS\",\"BADGENO\":\"3\"}", ".INITBADGENO");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("3", host.server.deviceByPsid(psid).badge);
    }

    @Test
    public void appAliveIsRecordedOnBothSides() throws Exception {
        String psid = host.registerUpns("user1");
        host.send(host.action(".ACTION_UPNS", ".UPNS_APPALIVE").putExtra("app_alive_info", "{\"PNSID\":\"UPNS\"}"));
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
        host.send(host.action(".ACTION_GCM", ".GCM_UPDATE_PUSHSERVICE_DATE").putExtra("regist_push_info", account("GCM", "tok123", "user1")));
        String result = host.awaitResult(".REG_PUSHSERVICE", "GCM");
        assertTrue(result, result.contains("RESULT_CODE=200"));
        assertEquals("GCM", host.server.deviceByPsid("tok123").pnsId);
        assertEquals("tok123", host.stored("GCM_PSID"));
    }
}
