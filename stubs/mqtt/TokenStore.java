// Stand-in for Paho's CommsTokenStore: the tokens in flight, closed with a reason on shutdown.
package mqtt;

import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public final class TokenStore {
    public final Hashtable tokens = new Hashtable();
    public final Logger log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, TokenStore.class.getName());
    public volatile boolean closed;
    public MqttException closedReason;
}
