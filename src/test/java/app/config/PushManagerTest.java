/*
 * Drives the app's push facades (app.config.PushManager and app.helper.PushManager) end to end
 * against a local PushServer, through a PushJobHost rebuilt before every test. Each request goes
 * out as a broadcast and runs as a library job. The test then idles the main looper until that
 * job's ACTION_COMPLETED broadcast appears, matched by BUNDLE (the job) and API_TYPE (the
 * channel). It checks the RESULT_CODE, the values the library keeps in its storage, and the
 * devices the server records. UPNS devices are looked up by their stored PSID; the FCM-side device
 * is the one the server files under pnsId GCM.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mcore.permission.MCorePermissionActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.GuestAccount;
import app.auth.LoginRequest;
import app.push.PushJobHost;
import app.push.PushUtil;
import pushserver.PushServer;

/** The push jobs the app starts through the facades (app.helper.PushManager type 4 and this one). */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    /**
     * Each test gets a new host, so the library's static state is reset, the server's state is
     * reset and the manifest is loaded again before every test.
     */
    private PushJobHost host;

    @Before
    public void setUp() throws Exception {
        host = new PushJobHost();
    }

    /**
     * Returns the first recorded device whose pnsId is GCM, or null while none has registered, so
     * tests can poll it through host.await; the device map is walked while holding the server's
     * monitor.
     */
    private PushServer.Device gcmDevice() {
        synchronized (host.server) {
            for (PushServer.Device device : host.server.devices.values()) {
                if (device.pnsId.equals("GCM")) {
                    return device;
                }
            }
        }
        return null;
    }

    @Test
    public void manifestRunsBothChannelsAgainstTheServerItNames() {
        // The config comes from the manifest, which the host's constructor loaded; under
        // propertyPushType ALL the later tests see both UPNS and GCM register.
        LoginRequest config = PushManager.getPushConfig(host.context);
        assertEquals("ALL", config.propertyPushType);
        assertEquals("UPNS", config.pushType);
        // Written by the manifest parse, read back by the registrar through the storage getters.
        assertEquals("http://127.0.0.1:8080/", host.stored("RECEIVER_SERVER_URL"));
        // The manifest parse writes the receiver URL and API type into the library's storage, and
        // host.stored reads them back, with an empty string for a missing key.
        assertEquals("UPNS", host.stored("API_TYPE"));
    }

    // registerPushService("user1") of the page: JsBridge makes this call.
    @Test
    public void registerFromPageAsksPermissionThenRegistersBothChannelsUnderTheUser() throws Exception {
        // POST_NOTIFICATIONS is not granted yet, so instead of registering, this call first starts
        // the permission activity checked next.
        app.helper.PushManager.getInstance().registerServiceAndUser(host.context, "user1", "\uc608\uc2dc");
        Intent screen = shadowOf(host.context).getNextStartedActivity();
        assertEquals(MCorePermissionActivity.class.getName(), screen.getComponent().getClassName());
        // Creating that activity from the started intent and answering its request code 1 as
        // granted is what lets registration go on.
        Robolectric.buildActivity(MCorePermissionActivity.class, screen).create().get().onRequestPermissionsResult(1,
                new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});

        String result = host.awaitResult(".REG_SERVICE_AND_USER", "UPNS");
        // The whole result string is the assertion message, so a failure shows what the job
        // reported.
        assertTrue(result, result.contains("RESULT_CODE=200"));
        // The library stores the PSID it got back, and the server must have filed that device
        // under the user id and display name passed above.
        PushServer.Device upns = host.server.deviceByPsid(host.stored("UPNS_PSID"));
        assertEquals("user1", upns.cuid);
        assertEquals("\uc608\uc2dc", upns.cname);
        assertEquals("user1", host.stored("CUID"));
        assertTrue(PushManager.isRegistered(host.context, "user1"));
        // The FCM channel registers the device's token under the same user.
        host.await(() -> gcmDevice() != null, "GCM registration");
        host.await(() -> !host.stored("GCM_PSID").isEmpty(), "stored GCM PSID");
        assertEquals("user1", gcmDevice().cuid);
        assertEquals(host.stored("GCM_PSID"), gcmDevice().psid);
    }

    // stopPushService(id) of the page: unregister the user on both channels, then stop UPNS.
    @Test
    public void stopFromPageUnregistersTheUserAndStopsUpns() throws Exception {
        // With the permission granted up front, registration starts its jobs without the
        // permission screen.
        shadowOf(host.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.helper.PushManager.getInstance().registerServiceAndUser(host.context, "user1", "\uc608\uc2dc");
        host.awaitResult(".REG_SERVICE_AND_USER", "UPNS");
        // Both channels must be registered before unregistering, so that no GCM registration is
        // still running when the unregistration starts.
        host.await(() -> !host.stored("GCM_PSID").isEmpty(), "GCM registration");

        assertTrue(PushManager.isRegistered(host.context, "user1"));
        // Unregistering a user keeps each device on the server and files it under GUEST again,
        // unlike unregisterPushService, which removes the device.
        PushManager.unregisterGcmUser(host.context, "user1");
        PushManager.unregisterUpnsUser(host.context, "user1");
        assertTrue(host.awaitResult(".UNREG_USER", "UPNS").contains("RESULT_CODE=200"));
        assertTrue(host.awaitResult(".UNREG_USER", "GCM").contains("RESULT_CODE=200"));
        assertEquals("GUEST", host.server.deviceByPsid(host.stored("UPNS_PSID")).cuid);
        assertEquals("GUEST", gcmDevice().cuid);
        assertFalse(PushManager.isRegistered(host.context, "user1"));

        // UPNS counts as stopped once UPNS_STOP in the library's boolean storage reads true; an
        // unset value reads as false, so the wait fails unless the stop writes it.
        PushManager.stopPushService(host.context);
        host.await(() -> PushUtil.getBooleanStorage(host.context, "UPNS_STOP", false), "UPNS stop");
    }

    // Under a policy other than "user" the GCM user is unregistered as the GUEST it registered as.
    @Test
    public void unregisterGcmUserUnderAGuestPolicyGoesAsGuest() throws Exception {
        // This change only reaches unregisterGcmUser if getPushConfig hands back the shared config
        // object rather than a new one, and the test relies on that.
        PushManager.getPushConfig(host.context).policy = "guest";
        // Seeding a GCM PSID gives the unregistration a device to act for without a real GCM
        // registration.
        PushUtil.putStringStorage(host.context, "GCM_PSID", "tok1");
        PushManager.unregisterGcmUser(host.context, "user1");
        host.awaitResult(".UNREG_USER", "GCM");
        // The authorization request carries CUID GUEST rather than the user1 passed in.
        assertEquals("GUEST", host.server.lastRequest("asking_authorization").get("CUID"));
    }

    @Test
    public void unregisterPushServiceDropsTheDevice() throws Exception {
        // registerUpns waits for the registration result and then clears the broadcasts, so the
        // awaits below cannot match the registration's own completion.
        String psid = host.registerUpns("user1");
        PushManager.unregisterPushService(host.context);
        assertTrue(host.awaitResult(".UNREG_PUSHSERVICE", "UPNS").contains("RESULT_CODE=200"));
        // After unregisterPushService, the device is gone from the server and the stored PSID is
        // empty.
        assertEquals(null, host.server.deviceByPsid(psid));
        assertEquals("", host.stored("UPNS_PSID"));
    }

    // MessageArrivedReceiver hands each message to handlePushMessage, which confirms it.
    @Test
    public void arrivedMessagesAreConfirmedOnTheirChannel() throws Exception {
        String psid = host.registerUpns("user1");
        // A payload with aps and mps objects is confirmed on the GCM channel, with seqno 7.
        app.helper.PushManager.getInstance().handlePushMessage(host.context,
                "{\"aps\":{\"alert\":\"{}\"},\"mps\":{\"appid\":\"a\",\"seqno\":\"7\",\"sender\":\"s\",\"senddate\":\"20240101\",\"messageuniquekey\":\"M7\"}}");
        assertTrue(host.awaitResult(".RECEIVE_CONFIRM", "GCM").contains("RESULT_CODE=200"));
        // A flat payload with upper-case keys and the device's PSID is confirmed on UPNS instead.
        app.helper.PushManager.getInstance().handlePushMessage(host.context,
                "{\"CUID\":\"user1\",\"PSID\":\"" + psid + "\",\"SEQNO\":\"8\",\"MESSAGEID\":\"M8\",\"SENDERCODE\":\"s\",\"SENDDATE\":\"20240101\"}");
        assertTrue(host.awaitResult(".RECEIVE_CONFIRM", "UPNS").contains("RESULT_CODE=200"));

        // The acks are in arrival order: the GCM confirmation was awaited before the second
        // message was handled, so it sits at index 0.
        Map<String, String> gcmAck = host.server.acks.get(0);
        assertEquals("7", gcmAck.get("SEQNO"));
        assertEquals("GCM", gcmAck.get("PNSID"));
        Map<String, String> upnsAck = host.server.acks.get(1);
        assertEquals("8", upnsAck.get("SEQNO"));
        assertEquals(psid, upnsAck.get("PSID"));
        assertEquals("UPNS", upnsAck.get("PNSID"));
    }

    // A cached key that the server no longer takes (40100) is dropped and the call retried once.
    @Test
    public void rejectedAuthKeyIsRenewedAndAnUnreachableServerGivesItsCode() throws Exception {
        String psid = host.registerUpns("user1");
        // Revoking the keys makes the server turn down the key the library cached during
        // registration, which forces the renewal path.
        host.server.revokeAuthKeys();
        // The request's payload is built by hand and sent as the facades send it, so REG_USER runs
        // on its own for an existing PSID.
        GuestAccount account = new GuestAccount();
        account.appId = PushUtil.getProjectId(host.context);
        account.deviceId = PushUtil.getDeviceId(host.context);
        account.cuid = "user2";
        account.psid = psid;
        account.receiverServerUrl = PushManager.getPushConfig(host.context).receiverServerUrl;
        host.send(host.action(".ACTION_UPNS", ".UPNS_REG_USER").putExtra("regist_push_info", account));
        assertTrue(host.awaitResult(".REG_USER", "UPNS").contains("RESULT_CODE=200"));
        assertEquals("user2", host.server.deviceByPsid(psid).cuid);
        // The first call was turned away, the second went out with a new key.
        assertEquals(2, host.server.requests.stream().filter(r -> "rcv_register_user".equals(r.get("_endpoint"))).count());

        // Clearing the broadcasts keeps the earlier REG_USER success from satisfying the next
        // await.
        shadowOf(host.context).clearBroadcastIntents();
        // With the server stopped, the same request cannot reach it, and the job reports
        // RESULT_CODE 300.
        host.server.stop();
        host.send(host.action(".ACTION_UPNS", ".UPNS_REG_USER").putExtra("regist_push_info", account));
        assertTrue(host.awaitResult(".REG_USER", "UPNS").contains("RESULT_CODE=300"));
    }
}
