/*
 * AsyncTask with two jobs chosen by type. Type 0 takes a UPNSJobService as data and builds the
 * MQTT URL and connect options from stored settings. It then opens the shared static client with
 * the PSID as client id and user name, and schedules a follow-up on the main thread; onPostExecute
 * schedules a reconnect if no connection came up. Any other type reloads the push configuration,
 * fetches the Firebase token and registers the device as a new guest, and errors in either job are
 * logged, not rethrown.
 */
package app.push.receiver;

import callback.AndroidContextHolder;
import app.auth.LoginRequest;
import app.config.PushManager;
import app.guest.GuestRegistrar;
import app.init.PushInitializer;
import app.internal.DebugLog;
import app.internal.PushLog;
import app.mqtt.ConnectOptions;
import mqtt.MqttClient;
import mqtt.MqttException;
import mqtt.MqttClientImpl;
import app.push.PushUtil;
import app.push2.ConfigFlags;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import app.task.TaskRunner;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import m.client.push.library.service.UPNSJobService;

public final class ServiceInitTask extends AsyncTask<Void, Void, Void> {
    public final int type;
    public final Object data;
    public final Context context;

    public ServiceInitTask(int type, Context context, Object data) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    private final void doNothing() {}

    @Override
    public void onPreExecute() {
        switch (type) {
            case 0:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (type) {
            case 0:
                UPNSJobService service = (UPNSJobService) data;
                try {
                    boolean isSsl = PushUtil.getBooleanStorage(UPNSJobService.appContext, "KEY_IS_UPNS_SSL", false);
                    String upnsServerUrl = PushUtil.getStringOrEmpty(UPNSJobService.appContext, "UPNS_SERVER_URL");
                    String sslPort = PushUtil.getStringOrEmpty(context, "KEY_SSL_PORT");
                    String tcpPort = PushUtil.getStringOrEmpty(context, "KEY_TCP_PORT");
                    if (isSsl) {
                        upnsServerUrl = upnsServerUrl.replaceAll("tcp", "ssl");
                        if (!TextUtils.isEmpty(sslPort) && !TextUtils.isEmpty(tcpPort)) {
                            upnsServerUrl = upnsServerUrl.replaceAll(tcpPort, sslPort);
                        }
                    } else {
                        upnsServerUrl = upnsServerUrl.replaceAll("ssl", "tcp");
                        if (!TextUtils.isEmpty(sslPort) && !TextUtils.isEmpty(tcpPort)) {
                            upnsServerUrl = upnsServerUrl.replaceAll(sslPort, tcpPort);
                        }
                    }
                    String mqttReceiveConfirmType = PushUtil.getStringStorage(UPNSJobService.appContext, "KEY_RECEIVE_CONFIRM_TYPE", "auto");
                    // The assignment inside the condition sets ConfigFlags.debug from the console
                    // log switch, and the same value goes to setDebugFlag as Y or N.
                    ConfigFlags.setDebugFlag((ConfigFlags.debug = PushLog.consoleEnabled) ? "Y" : "N");
                    PushLog.log(service.logTag, "[UPNSService] Request upns server url:" + upnsServerUrl);
                    // With no stored URL nothing is opened and the task ends normally, leaving
                    // onPostExecute to check the shared client.
                    if (!TextUtils.isEmpty(upnsServerUrl)) {
                        MqttClient client;
                        // A receive confirm type of manual selects the four-argument constructor;
                        // auto, the default, or any other value uses the three-argument one.
                        if (!TextUtils.isEmpty(mqttReceiveConfirmType) && "manual".equals(mqttReceiveConfirmType)) {
                            client = new MqttClient(upnsServerUrl, UPNSJobService.psid, new MemoryPersistence(), 0);
                        } else {
                            client = new MqttClient(upnsServerUrl, UPNSJobService.psid, new MemoryPersistence());
                        }

                        // The client is stored in the shared static, and its dispatcher gets the
                        // application context, before connect is called.
                        UPNSJobService.client = client;
                        AndroidContextHolder contextHolder = new AndroidContextHolder();
                        contextHolder.context = UPNSJobService.appContext;
                        ((MqttClientImpl) UPNSJobService.client.connection).callbackDispatcher.contextHolder = contextHolder;
                        // These are starting values: the checks below either replace retryTimeout,
                        // keepAliveInterval and connectionTimeout or throw, so only cleanSession
                        // false is kept as set here.
                        ConnectOptions options = new ConnectOptions();
                        options.keepAliveInterval = 60;
                        options.connectionTimeout = 10;
                        options.retryTimeout = 4;
                        options.cleanSession = false;
                        PushUtil.getStringStorage(UPNSJobService.appContext, "KEY_RECEIVE_CONFIRM_TYPE", "auto");
                        int timeout = 10;
                        try {
                            // A failed read leaves the 10 second default; a stored value below 3
                            // throws IllegalArgumentException, which the outer catch logs, so no
                            // connection is made.
                            timeout = PushUtil.getIntStorage(10, context, "KEY_MQTT_TIMEOUT");// 10s defualt
                            DebugLog.info("mqtt timeout : " + timeout + " sec");
                        } catch (Exception e) {
                        }
                        if (3 <= timeout) {
                            options.retryTimeout = timeout;
                        } else {
                            throw new IllegalArgumentException();
                        }
                        long keepAlive = 0L;
                        try {
                            keepAlive = PushUtil.getLongStorage(0L, UPNSJobService.appContext, "KEY_MQTT_KEEPALIVE_INTERVAL");
                        } catch (Exception e) {
                            DebugLog.stackTraceOf(e);
                        }
                        // A stored 0 or a failed read means 180 seconds; any other value must be
                        // at least 10, so a stored 5 ends the connect attempt.
                        int keepAliveInterval = (int) (keepAlive == 0L ? 180L : keepAlive);
                        if (10 <= keepAliveInterval) {
                            options.keepAliveInterval = keepAliveInterval;
                        } else {
                            throw new IllegalArgumentException();
                        }
                        long waitValue = 0L;
                        try {
                            waitValue = PushUtil.getLongStorage(0L, UPNSJobService.appContext, "KEY_MQTT_KEEPALIVE_WAITSECS");
                        } catch (Exception e) {
                            DebugLog.stackTraceOf(e);
                        }
                        // The keepalive wait works the same way, with a default of 10 and a floor
                        // of 10, and becomes the connection timeout.
                        int waitSecs = (int) (waitValue == 0L ? 10L : waitValue);
                        if (10 <= waitSecs) {
                            options.connectionTimeout = waitSecs;
                        } else {
                            throw new IllegalArgumentException();
                        }
                        // The password is the hexadecimal String.hashCode of the PSID; a null PSID
                        // throws here, and a blank one is rejected just below.
                        String password = Integer.toHexString(UPNSJobService.psid.hashCode());
                        String userName = UPNSJobService.psid;
                        if (userName != null && userName.trim().equals("")) {
                            throw new IllegalArgumentException();
                        }
                        options.userName = userName;
                        options.password = password.toCharArray();
                        // With ROLLBACK_CON stored as Y, the user name becomes that literal while
                        // the password stays derived from the PSID.
                        if ("Y".equals(PushUtil.getStringStorage(UPNSJobService.appContext, "ROLLBACK_CON", "N"))) {
                            options.userName = "ROLLBACK_CON";
                        }

                        UPNSJobService.client.connect(options);

                        // 3.5초 후 메인 스레드에서 후속 작업 실행
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The follow-up is posted only when connect returned without throwing.
                        handler.postDelayed(new TaskRunner(this, upnsServerUrl, 10, false), 3500L);
                    }
                } catch (Exception e) {
                    // Every failure of the attempt, including the option checks above, lands here;
                    // it resets connecting and logs the MQTT reason code when there is one.
                    service.connecting = false;
                    if (e instanceof MqttException) {
                        int reasonCode = ((MqttException) e).reasonCode;
                        if (reasonCode == 6) {
                            PushLog.log(service.logTag, "[UPNSService] ResponseCode: 6 (접속할 다른 서버를 알아내는 로직 구현해야함.)");
                        } else if (reasonCode == 2) {
                            PushLog.log(service.logTag, "[UPNSService] ResponseCode: 2 (해당 클라이언트아이디 허용하지 않음.)");
                        }
                        PushLog.log(service.logTag, "[UPNSService] ResponseCode: " + reasonCode);
                    }
                    DebugLog.debug(DebugLog.stackTraceOf(e));
                }

                return null;
            default:
                LoginRequest config;
                try {
                    config = PushManager.pushConfig;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    // The manifest is loaded only when no config is held yet; if pushConfig is
                    // still null afterwards, reading its policy throws and the catch below ends
                    // the task.
                    if (config == null) {
                        ((PushManager) data).getClass();
                        PushManager.loadManifest(context);
                    }
                    PushInitializer.resetState(context);
                    // blockingGetToken waits on this background thread for the Firebase token, and
                    // a failure ends the job before registration.
                    FirebaseMessaging.getInstance().blockingGetToken();
                    PushUtil.getStringOrEmpty(context, "GCM_PSID");
                    if (PushManager.pushConfig.policy.equals("user")) {
                        PushUtil.getStringStorage(context, "CUID", "GUEST");
                    } else {
                        DebugLog.debug("UnRegister GCM [ GUEST ]");
                    }
                    PushUtil.getStringStorage(context, "CNAME", "GUEST");
                    PushUtil.getProjectId(context);
                    PushUtil.getDeviceId(context);
                    (new GuestRegistrar(this)).registerNewDevice(context);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        switch (type) {
            case 0:
                ((UPNSJobService) data).connecting = false;
                // After doInBackground, a missing or disconnected shared client schedules a
                // reconnect with -1.
                if (UPNSJobService.client == null || !((MqttClientImpl) UPNSJobService.client.connection).connected) {
                    ((UPNSJobService) data).scheduleReconnect(context, -1);
                }

                // Separately, an unavailable network schedules a reconnect with 60000, so both
                // reconnects may be scheduled in one run.
                if (!UPNSJobService.isNetworkAvailable())
                    ((UPNSJobService) data).scheduleReconnect(context, 60000);
                break;
            default:
                super.onPostExecute(result);
                break;
        }

    }
}
