/*
 * Receives broadcasts that name a request in the BUNDLE string extra and starts the matching Gcm*
 * request object with the serializable, string or JSON extra that request needs. The push manifest
 * is loaded on every call before dispatch. Each branch builds a new request object with the
 * context; most call executeAsync with an integer code, while push-service registration, the date
 * check and unregistration call their own methods. An exception in parsing or dispatch is logged
 * rather than thrown out of onReceive.
 */
package m.client.push.library.receiver;

import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.config.PushManager;
import app.internal.DebugLog;
import app.internal.PushLog;
import app.push.action.GcmAppAlive;
import app.push.action.GcmCheckOnService;
import app.push.action.GcmInitBadge;
import app.push.action.GcmReadConfirm;
import app.push.action.GcmReceiveConfirm;
import app.push.action.GcmRegGroup;
import app.push.action.GcmRegPushService;
import app.push.action.GcmRegPushServiceForChange;
import app.push.action.GcmRegServiceAndUser;
import app.push.action.GcmRegUser;
import app.push.action.GcmSendMessage;
import app.push.action.GcmUnregGroup;
import app.push.action.GcmUnregPushService;
import app.push.action.GcmUnregUser;
import app.push.action.GcmUpdatePushServiceDate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GCM (FCM) twin of UpnsActionReceiver: takes <pkg>.ACTION_GCM and runs the request that the
 * BUNDLE extra names, with the Gcm* callback that reports its result.
 */
public class FcmActionReceiver extends BroadcastReceiver {
    public static int a_2 = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The returned instance is not kept; loadManifest is then called statically.
            PushManager.getInstance();
            PushManager.loadManifest(context);
            String bundle = intent.getStringExtra("BUNDLE");
            // A broadcast without a BUNDLE extra is logged and ignored before the action is
            // checked.
            if (bundle == null) {
                DebugLog.info("[GcmActionReceiver] Empty Bundle !!");
                return;
            }
            // A mismatched action is only logged, and the bundle is still dispatched. A null
            // action throws here and lands in the catch.
            if (!intent.getAction().equals(context.getPackageName() + ".ACTION_GCM")) {
                DebugLog.info("[GcmActionReceiver] Not Support Action : " + context.getPackageName() + ".ACTION_GCM");
            }
            if (bundle.equals(".GCM_REG_PUSHSERVICE")) {
                // Branches that cast the extra to GuestAccount or MessageInfo throw
                // ClassCastException on an extra of another type, which the catch logs.
                new GcmRegPushService(context).registService(context, (GuestAccount) intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_UPDATE_PUSHSERVICE_DATE")) {
                new GcmUpdatePushServiceDate(context).checkUpdateDate(context, (GuestAccount) intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_IS_REGISTERED_SERVICE")) {
                // executeAsync takes a request code first. The codes used here are 0, 4, 5, 6, 7,
                // 8, 10, 11, 13, 14 and 15.
                new GcmCheckOnService(context).executeAsync(0, context, intent.getSerializableExtra("gcm_checkon_info"));
            } else if (bundle.equals(".GCM_REG_SERVICE_AND_USER")) {
                new GcmRegServiceAndUser(context).executeAsync(13, context, intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_REG_SERVICE_AND_USER_FOR_CHANGE")) {
                // Uses the same code 13 as the plain service-and-user registration, but runs
                // through the for-change request class.
                new GcmRegPushServiceForChange(context).executeAsync(13, context, intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_UNREG_PUSHSERVICE")) {
                new GcmUnregPushService(context).registerNewDevice(context);
            } else if (bundle.equals(".GCM_REG_USER")) {
                new GcmRegUser(context).executeAsync(4, context, intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_UNREG_USER")) {
                new GcmUnregUser(context).executeAsync(5, context, intent.getSerializableExtra("regist_push_info"));
            } else if (bundle.equals(".GCM_RECEIVE_CONFIRM")) {
                new GcmReceiveConfirm(context).executeAsync(6, context, (MessageInfo) intent.getSerializableExtra("receive_msg_info"));
            } else if (bundle.equals(".GCM_READ_CONFIRM")) {
                new GcmReadConfirm(context).executeAsync(7, context, (MessageInfo) intent.getSerializableExtra("read_msg_info"));
            } else if (bundle.equals(".GCM_SEND_MESSAGE")) {
                // Sending a message takes no payload from the intent.
                new GcmSendMessage(context).executeAsync(8, context, null);
            } else if (bundle.equals(".GCM_REG_GROUP")) {
                new GcmRegGroup(context).executeAsync(10, context, intent.getStringExtra("group_info"));
            } else if (bundle.equals(".GCM_UNREG_GROUP")) {
                new GcmUnregGroup(context).executeAsync(11, context, intent.getStringExtra("group_info"));
            } else if (bundle.equals(".GCM_INITBADGENO")) {
                // The badge and app-alive requests get a JSONObject parsed from a string extra. A
                // missing or malformed extra passes null instead of aborting.
                new GcmInitBadge(context).executeAsync(14, context, jsonExtra(intent, "badge_info"));
            } else if (bundle.equals(".GCM_APPALIVE")) {
                new GcmAppAlive(context).executeAsync(15, context, jsonExtra(intent, "app_alive_info"));
            } else {
                PushLog.log("GcmActionReceiver", "[GcmActionReceiver] Not supported GCM action!");
            }
        } catch (Exception e) {
            DebugLog.error(e);
        }
    }

    /**
     * A missing extra surfaces from the JSONObject constructor as a NullPointerException, caught
     * alongside JSONException, so both cases return null.
     */
    private static JSONObject jsonExtra(Intent intent, String name) {
        try {
            return new JSONObject(intent.getStringExtra(name));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
