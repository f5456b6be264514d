// Stand-in for Paho's CommsSender: the sending thread runs inside Paho 1.2.5, so this keeps only the state the comms core checks on shutdown (running stays false).
package mqtt;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public final class CommsSender {
    public final Object lifecycleLock = new Object();
    public final Logger log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, CommsSender.class.getName());
    public volatile boolean running;
}
