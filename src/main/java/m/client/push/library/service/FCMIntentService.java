/*
 * Receives Firebase messages and acts only on those PushUtil recognises as Morpheus pushes. For
 * each one it makes sure the shared PushHelper exists, turns on file logging if the push config
 * asks for it, and logs the message metadata. It then posts a PushDispatchTask carrying the
 * payload and a sequence number to the main thread. When Firebase reports deleted messages, a
 * FetchFcmTokenTask runs on the thread pool, and when the app's task is removed the service tries
 * to start itself again.
 */
package m.client.push.library.service;

import app.push.PushUtil;

import util.FetchFcmTokenTask;

import app.config.PushManager;

import helper.PushHelper;

import app.internal.DebugLog;
import app.internal.PushLog;

import app.push2.PushDispatchTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.LoginRequest;

public class FCMIntentService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if (PushUtil.isMorpheusPush(message)) {
            // Every entry point creates PushHelper.instance lazily with argument 11, so whichever
            // callback runs first sets it up.
            if (PushHelper.instance == null) {
                PushHelper.instance = new PushHelper(11);
            }
            PushHelper helper = PushHelper.instance;
            Context context = getApplicationContext();

            boolean isPush = PushUtil.isMorpheusPush(message);
            BaseBundle bundle = message.bundle;
            if (!isPush) {
                DebugLog.info("is MPush : false");
            } else {
                LoginRequest config = PushManager.getInstance().getPushConfig(context);
                if (config != null && config.fileLog) {
                    PushLog.init(context);
                }
                // The metadata logging has its own try because bundle fields may be absent; a
                // failure here only skips the remaining log lines and does not stop dispatch.
                try {
                    PushLog.logDebug("onMessageReceived", "data : " + message.getData().toString());
                    PushLog.logDebug("onMessageReceived", "collapsekey : " + message.bundle.getString("collapse_key"));
                    PushLog.logDebug("onMessageReceived", "from : " + bundle.getString("from"));
                    StringBuilder builder = new StringBuilder("messageid : ");
                    String messageId = bundle.getString("google.message_id");
                    PushLog.logDebug("onMessageReceived",
                            builder.append(messageId == null ? bundle.getString("message_id") : messageId).toString());
                    PushLog.logDebug("onMessageReceived", "msg type : " + bundle.getString("message_type"));
                    PushLog.logDebug("onMessageReceived", "getTo : " + bundle.getString("google.to"));
                    PushLog.logDebug("onMessageReceived", "sentTime : " + message.getSentTime());
                    PushLog.logDebug("onMessageReceived", " Ttl : " + message.getTtl());
                } catch (Exception e) {
                    DebugLog.debug("messsge is null");
                }
                // payload is the "message" data field. Non-empty text without the DOZ_DUMMY marker
                // is logged as JSON indented by one space, marked text is logged raw, and an empty
                // value becomes "DOZ_DUMMY" so it is still dispatched.
                String payload = message.getData().getOrDefault("message", null);
                try {
                    if (!TextUtils.isEmpty(payload) && !payload.contains("DOZ_DUMMY")) {
                        PushLog.logDebug("onMessageReceived", new JSONObject(payload).toString(1));
                    } else if (!TextUtils.isEmpty(payload)) {
                        PushLog.logDebug("onMessageReceived", payload);
                    } else {
                        payload = "DOZ_DUMMY";
                    }
                } catch (JSONException e) {
                    // Reached only when non-empty text fails to parse as JSON; the raw text is
                    // logged and dispatch continues.
                    PushLog.logDebug("onMessageReceived", !TextUtils.isEmpty(payload) ? payload : "data is null");
                }
                // Always true here, because an empty payload was replaced above and the JSON
                // failure path only occurs for non-empty text.
                if (!TextUtils.isEmpty(payload)) {
                    String seqNo = "0";
                    try {
                        // The sequence number is taken from collapse_key first and from the SEQNO
                        // data field when that is null or empty; it can still be null, and
                        // PushDispatchTask receives it as is.
                        seqNo = message.bundle.getString("collapse_key");
                    } catch (Exception e) {
                        // keep the default sequence number
                    }
                    if (TextUtils.isEmpty(seqNo)) {
                        try {
                            seqNo = message.getData().getOrDefault("SEQNO", null);
                        } catch (Exception e) {
                            // keep the current sequence number
                        }
                    }
                    PushLog.logDebug("notificatoin", payload);
                    // Dispatch runs on the main looper, not on the thread that delivered the
                    // Firebase callback.
                    new Handler(Looper.getMainLooper()).post(new PushDispatchTask(helper, payload, context, seqNo));
                }
            }
        }
    }

    @Override
    public final void onMessageSent(String id) {
        PushLog.logDebug("GCMIntentService", "Upstream message sent. Id=" + id);
    }

    @Override
    public final void onDeletedMessages() {
        if (PushHelper.instance == null) {
            PushHelper.instance = new PushHelper(11);
        }
        Context context = getApplicationContext();
        if (context != null) {
            // The token fetch starts only when a context is available and runs on the shared
            // thread pool executor.
            new FetchFcmTokenTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (PushHelper.instance == null) {
            PushHelper.instance = new PushHelper(11);
        }
        Context context = getApplicationContext();
        DebugLog.debug(" app is kill");
        // restart this service after the task has been removed
        try {
            // rootIntent is pointed at this class in the app's own package, so the restart targets
            // this service whatever component the removed task's intent named.
            context.startService(rootIntent.setComponent(new ComponentName(context.getPackageName(),
                    FCMIntentService.class.getName())));
        } catch (IllegalStateException e) {
            // Android 8 and newer refuse the start while the app is in the background
        }
    }
}
