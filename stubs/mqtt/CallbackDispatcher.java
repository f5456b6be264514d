// Stand-in for Paho's CommsCallback: receives Paho 1.2.5's callbacks and hands them to the app's MqttCallback (contextHolder); a lost connection goes through MqttClientImpl.disconnect, the library's shutdownConnection.
package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public final class CallbackDispatcher implements MqttCallback {
    public final MqttClientImpl comms;
    public final Logger log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, CallbackDispatcher.class.getName());
    public volatile Thread thread;
    public volatile boolean closed;
    public MqttCallback contextHolder;

    public CallbackDispatcher(MqttClientImpl comms) {
        this.comms = comms;
    }

    public void close() {
        closed = true;
    }

    @Override
    public void connectionLost(Throwable cause) {
        thread = Thread.currentThread();
        comms.disconnect(cause instanceof MqttException ? (MqttException) cause : new MqttException(cause));
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        thread = Thread.currentThread();
        if (!closed && contextHolder != null) {
            contextHolder.messageArrived(topic, message);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        if (contextHolder != null) {
            contextHolder.deliveryComplete(token);
        }
    }
}
