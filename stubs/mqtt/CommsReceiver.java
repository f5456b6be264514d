// Stand-in for Paho's CommsReceiver: the receiving thread runs inside Paho 1.2.5, so this keeps only the state the comms core checks on shutdown (running stays false).
package mqtt;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public final class CommsReceiver {
    public final Object lifecycleLock = new Object();
    public final Logger log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, CommsReceiver.class.getName());
    public volatile boolean running;
    public volatile boolean active;
}
