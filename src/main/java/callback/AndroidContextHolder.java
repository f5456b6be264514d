package callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.internal.PushLog;
import app.push2.PushDispatchTask;

import helper.PushHelper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

/**
 * The UPNS service's MQTT callback. A message on the PSID topic is handed to the same push
 * dispatch as an FCM message, on the main thread. The connection-lost work runs inlined in
 * MqttClientImpl.disconnect.
 */
public final class AndroidContextHolder implements MqttCallback {
    /**
     * Static, so messages from every instance are handled one at a time.
     */
    public static final Object lock = new Object();
    /**
     * Must be set before messages arrive, because it is passed to the dispatch task.
     */
    public Context context;

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        synchronized (lock) {
            // The payload bytes are decoded as UTF-8.
            String payload = new String(message.getPayload(), java.nio.charset.StandardCharsets.UTF_8);
            PushLog.log("b", "[UPNSCallback] messageArrived:: topic: " + topic + " id: " + message.getId());
            // The push sequence number keeps a redelivered message from being shown twice; the
            // MQTT id stands in when the payload carries none.
            String seqno = String.valueOf(message.getId());
            try {
                // A parse failure or a missing mps object throws and keeps the MQTT id; a missing
                // or empty seqno also keeps it.
                String mpsSeqno = new JSONObject(payload).getJSONObject("mps").optString("seqno");
                if (!TextUtils.isEmpty(mpsSeqno)) {
                    seqno = mpsSeqno;
                }
            } catch (Exception e) {
            }
            if (PushHelper.instance == null) {
                // Created on the first message if nothing has created it yet.
                PushHelper.instance = new PushHelper(11);
            }
            // Posted to the main looper, so the dispatch runs after this method returns and
            // outside the lock.
            new Handler(Looper.getMainLooper()).post(new PushDispatchTask(PushHelper.instance, payload, context, seqno));
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
