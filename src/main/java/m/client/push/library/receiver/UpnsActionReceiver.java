/*
 * Routes push-control broadcasts to background work. Each onReceive reads the BUNDLE string extra,
 * matches it against a fixed set of action names, and starts the chosen handler with an integer
 * operation code, the context and an argument taken from the intent's extras. A broadcast without
 * BUNDLE only brings up the UPNSJobService connection. Most branches hand off to an asynchronous
 * task. A receive confirmation with ackType "1" instead writes an MQTT PUBACK straight onto
 * UPNSJobService's open client connection. Every exception is caught and logged at the end.
 */
package m.client.push.library.receiver;

import app.push.action.UpnsRegServiceAndUser;
import app.push.action.UpnsRegServiceAndUserForChange;
import app.push.action.UpnsRegUser;
import app.push.action.UpnsUnregUser;
import app.push.action.UpnsSendMessage;
import app.push.action.UpnsReadConfirm;
import app.push.action.ReceiveConfirmTask;
import app.push.action.RegGroupTask;
import app.push.action.UnregGroupTask;
import app.push.action.InitBadgeTask;
import app.push.action.AppAliveTask;
import app.push.action.DelayedReconnectTask;
import app.push.action.IsRegisteredTask;
import app.push.action.RegPushServiceTask;
import app.push.action.UnregPushServiceTask;
import app.push.action.UnregPushServiceLogTask;

import app.push.receiver.PushRegistrar;
import app.push.receiver.BasePushRegistrar;

import app.push.PushUtil;
import app.push.DateUtil;

import mqtt.MqttClient;

import mqtt.MqttClientImpl;

import wire.MqttPubAck;
import wire.MqttWireMessage;

import app.config.PushManager;

import app.internal.DebugLog;
import app.internal.PushLog;

import app.auth.GuestAccount;
import app.auth.MessageInfo;

import checks.ObjectCheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each handler below is built with this receiver as its argument, except UnregPushServiceLogTask,
 * which takes none, and AppAliveTask, which takes the context.
 */
public class UpnsActionReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set from onReceive's argument before anything else runs, so tasks created later in the same
     * call see the current context; it stays null until the first broadcast arrives.
     */
    public Context context;

    public UpnsActionReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;

        try {
            // Runs before any extra is read; if it throws, the outer catch logs the error and no
            // action is dispatched.
            PushManager.getInstance().loadManifest(this.context);
            String bundle = intent.getStringExtra("BUNDLE");
            // A missing BUNDLE extra is not treated as an error but as a request to connect, so
            // the shared appContext is set before connect is called.
            if (bundle == null) {
                DebugLog.info("[UpnsActionReceiver] Empty Bundle !!");
                UPNSJobService service = UPNSJobService.getInstance();
                UPNSJobService.appContext = this.context;
                service.connect(this.context);
            } else {
                DebugLog.setTag(intent.getStringExtra("LOCAL_BROADCAST"));
                DebugLog.info(intent.getAction().toString());
                DebugLog.info(intent.getExtras().toString());
                // A mismatched action is only logged; dispatch still continues on the BUNDLE
                // value.
                if (!intent.getAction().equals(this.context.getPackageName() + ".ACTION_UPNS")) {
                    DebugLog.info("[UpnsActionReceiver] Not Support Action : " + this.context.getPackageName() + ".ACTION_UPNS");
                }

                PushRegistrar registService;
                String currentNickname;
                if (bundle.equals(".UPNS_IS_REGISTERED_SERVICE")) {
                    GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("upns_checkon_info");
                    registService = new IsRegisteredTask(this);
                    // Reads the check interval (default 2) and the stored update date (default
                    // "0"); both the stored date and DateUtil's offset date are parsed as ints, so
                    // a non-numeric value throws NumberFormatException, the outer catch logs it
                    // and no task starts.
                    int checkOnInterval = PushUtil.getIntStorage(2, this.context, "2");
                    String localUpdateDate = PushUtil.getStringStorage(this.context, "0", "0");
                    currentNickname = "0";
                    int localUpdateDateInt = Integer.parseInt(localUpdateDate);
                    int checkDate = Integer.parseInt(DateUtil.dateOffset(-1 * checkOnInterval));
                    // If the stored date is still "0" or older than today minus the interval, the
                    // task runs and the extra log line is written; otherwise the task still runs
                    // with the same code 0, so this test only decides the log line.
                    if (currentNickname.equals(localUpdateDate) || localUpdateDateInt < checkDate) {
                        registService.executeAsync(0, this.context, clientInfo);
                        PushLog.log("m" ,"[checkOnService] CHECK_ON_PUSHSERVICE 79");
                        return;
                    }

                    registService.executeAsync(0, this.context, clientInfo);
                } else {
                    int checkInterval;
                    if (bundle.equals(".UPNS_REG_PUSHSERVICE")) {
                        GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("regist_push_info");
                        registService = new RegPushServiceTask(this);
                        // With no stored UPNS_PSID the task runs with code 1; a stored PSID that
                        // differs from clientInfo.psid runs code 2, which the log labels an
                        // update. A null clientInfo throws at the comparison and is logged by the
                        // outer catch.
                        currentNickname = PushUtil.getStringOrEmpty(this.context, "UPNS_PSID");
                        if (currentNickname.equals("")) {
                            registService.executeAsync(1, this.context, clientInfo);
                            PushLog.log("m" ,"[registService] REGISTER_PUSHSERVICE " + 1);
                            return;
                        }

                        if (!currentNickname.equals(clientInfo.psid)) {
                            registService.executeAsync(2, this.context, clientInfo);
                            PushLog.log("m" ,"[registService] UPDATE_PUSHSERVICE " + 2);
                        } else {
                            // When the PSIDs match, the interval and last rolling time are read
                            // and compared only for the log line, then the task runs with code 1,
                            // the same code as the empty-PSID case.
                            checkInterval = PushUtil.getIntStorage(1, this.context, "1");
                            String lastRollingTime = PushUtil.getStringStorage(this.context, "0", "0");
                            int localUpdateDateInt = Integer.parseInt(lastRollingTime);
                            int checkDay = Integer.parseInt(DateUtil.dateOffset(-1 * checkInterval));
                            PushLog.log("m" ,"[registService] localUpdateDate:" + lastRollingTime + ", chkDate:" + checkDay);
                            registService.executeAsync(1, this.context, clientInfo);
                            PushLog.log("m" ,"[registService] REGISTER_PUSHSERVICE " + 6);
                        }

                    } else {
                        BasePushRegistrar unregistService;
                        // Both unregister branches call execute with only the context and take
                        // nothing from the intent.
                        if (bundle.equals(".UPNS_UNREG_PUSHSERVICE")) {
                            unregistService = new UnregPushServiceTask(this);
                            unregistService.execute(this.context);
                        } else if (bundle.equals(".UPNS_UNREG_PUSHSERVICE_FOR_CHANGE")) {
                            unregistService = new UnregPushServiceLogTask();
                            unregistService.execute(this.context);
                        } else if (bundle.equals(".UPNS_REG_SERVICE_AND_USER")) {
                            GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("regist_push_info");
                            registService = new UpnsRegServiceAndUser(this);
                            registService.executeAsync(13, this.context, clientInfo);
                        } else if (bundle.equals(".UPNS_REG_SERVICE_AND_USER_FOR_CHANGE")) {
                            GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("regist_push_info");
                            registService = new UpnsRegServiceAndUserForChange(this);
                            registService.executeAsync(13, this.context, clientInfo);
                        } else if (bundle.equals(".UPNS_REG_USER")) {
                            GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("regist_push_info");
                            UpnsRegUser regUser = new UpnsRegUser(this);
                            regUser.executeAsync(4, this.context, clientInfo);
                        } else if (bundle.equals(".UPNS_UNREG_USER")) {
                            GuestAccount clientInfo = (GuestAccount) intent.getSerializableExtra("regist_push_info");
                            UpnsUnregUser unregUser = new UpnsUnregUser(this);
                            unregUser.executeAsync(5, this.context, clientInfo);
                        } else if (bundle.equals(".UPNS_SEND_MESSAGE")) {
                            Object msgInfo = intent.getSerializableExtra("send_msg_info");
                            // The send payload is read as a plain Object and passed to
                            // ObjectCheck.check before the task gets it; if check throws, the
                            // outer catch logs it and nothing is sent.
                            ObjectCheck.check(msgInfo);
                            UpnsSendMessage sendMessage = new UpnsSendMessage(this);
                            sendMessage.executeAsync(8, this.context, msgInfo);
                        } else if (bundle.equals(".UPNS_READ_CONFIRM")) {
                            MessageInfo msgInfo = (MessageInfo) intent.getSerializableExtra("read_msg_info");
                            UpnsReadConfirm readConfirm = new UpnsReadConfirm(this);
                            readConfirm.executeAsync(7, this.context, msgInfo);
                        } else {
                            if (bundle.equals(".UPNS_RECEIVE_CONFIRM")) {
                                MessageInfo msgInfo = (MessageInfo) intent.getSerializableExtra("receive_msg_info");
                                // Writing the literal first lets a null ackType take the
                                // ReceiveConfirmTask path with code 6 instead of throwing; a null
                                // msgInfo still throws here and is logged by the outer catch.
                                if (!"1".equals(msgInfo.ackType)) {
                                    ReceiveConfirmTask receiveConfirm = new ReceiveConfirmTask(this);
                                    receiveConfirm.executeAsync(6, this.context, msgInfo);
                                } else {
                                    UPNSJobService.getInstance();
                                    String seqNo = msgInfo.seqNo;
                                    // acknowledge the message directly over the open connection
                                    try {
                                        MqttClient session = UPNSJobService.client;
                                        MqttClientImpl transport;
                                        // The PUBACK is written only when a client exists and its
                                        // connection reports connected; otherwise nothing is sent
                                        // for this message.
                                        if (session != null && (transport = session.connection).connected) {
                                            try {
                                                // seqNo serves as the MQTT message id, so seqNo "42"
                                                // acknowledges message 42; a null or non-numeric
                                                // seqNo throws here, the trace is printed and no ack
                                                // goes out.
                                                int messageId = Integer.parseInt(seqNo);
                                                MqttWireMessage ack = new MqttPubAck(MqttWireMessage.PUBACK);
                                                ack.messageId = messageId;
                                                transport.handleMessage(ack);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (bundle.equals(".UPNS_REG_GROUP")) {
                                // Joining and leaving a group both read group_info as a plain
                                // string and differ only in task class and code (10 versus 11).
                                String grpName = intent.getStringExtra("group_info");
                                RegGroupTask regGroup = new RegGroupTask(this);
                                regGroup.executeAsync(10, this.context, grpName);
                            } else if (bundle.equals(".UPNS_UNREG_GROUP")) {
                                String grpName = intent.getStringExtra("group_info");
                                UnregGroupTask unregGroup = new UnregGroupTask(this);
                                unregGroup.executeAsync(11, this.context, grpName);
                            } else if (bundle.equals(".UPNS_SUBSCRIBE")) {
                                // Clears the stored UPNS_STOP flag before connecting; the
                                // remaining steps match the empty-bundle path.
                                PushUtil.putBooleanStorage(this.context, "UPNS_STOP", false);
                                UPNSJobService service = UPNSJobService.getInstance();
                                UPNSJobService.appContext = this.context;
                                service.connect(this.context);
                            } else {
                                JSONObject param;
                                if (bundle.equals(".UPNS_INITBADGENO")) {
                                    // param starts as null so that a badge_info that is not valid
                                    // JSON still reaches InitBadgeTask, only with a null argument.
                                    param = null;

                                    try {
                                        currentNickname = intent.getStringExtra("badge_info");
                                        param = new JSONObject(currentNickname);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    InitBadgeTask initBadgeNo = new InitBadgeTask(this);
                                    initBadgeNo.executeAsync(14, context, param);
                                } else if (bundle.equals(".UPNS_APPALIVE")) {
                                    // Same fallback as the badge branch: invalid app_alive_info
                                    // gives AppAliveTask a null param.
                                    param = null;

                                    try {
                                        currentNickname = intent.getStringExtra("app_alive_info");
                                        param = new JSONObject(currentNickname);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    AppAliveTask appAlive = new AppAliveTask(context);
                                    appAlive.executeAsync(15, context, param);
                                } else if (bundle.equals(".ALARM_ON")) {
                                    // The screen lock is taken only if UPNSJobService does not
                                    // already hold it; a reconnect is then posted for 1000 ms
                                    // later on a Handler bound to the current thread's Looper.
                                    if (!UPNSJobService.getInstance().screenLockHeld) {
                                        UPNSJobService.getInstance().acquireScreenLock(this.context, true);
                                        DebugLog.info("SCREEN ON");
                                    }

                                    (new Handler()).postDelayed(new DelayedReconnectTask(this.context, 0), 1000L);
                                } else {
                                    // Unknown BUNDLE values are only logged and no task runs.
                                    PushLog.log("UpnsActionReceiver", "[UpnsActionReceiver] Not supported UPNS action!");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during dispatch, including a failed cast of a serializable extra, ends
            // here, so onReceive never throws back to the system.
            DebugLog.error(e);
        }

    }
}
