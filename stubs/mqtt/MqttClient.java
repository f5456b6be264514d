// Stand-in for the push library's bundled Paho MQTT v3 client (org.eclipse.paho.client.mqttv3.MqttClient): hands the protocol on to Paho 1.2.5's MqttAsyncClient; its comms core is the tree's mqtt.MqttClientImpl.
package mqtt;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

import app.mqtt.ConnectOptions;

import wire.MqttDisconnect;

public class MqttClient {
    public final MqttClientImpl connection;
    final MqttAsyncClient paho;

    public MqttClient(String serverUri, String clientId, MqttClientPersistence persistence) throws MqttException {
        this(serverUri, clientId, persistence, false);
    }

    /** The fourth argument asks for manual receive confirmation: PUBACKs are sent by the app. */
    public MqttClient(String serverUri, String clientId, MqttClientPersistence persistence, int ackMode) throws MqttException {
        this(serverUri, clientId, persistence, true);
    }

    private MqttClient(String serverUri, String clientId, MqttClientPersistence persistence, boolean manualAcks) throws MqttException {
        try {
            paho = new MqttAsyncClient(serverUri, clientId, persistence);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
        paho.setManualAcks(manualAcks);
        MqttClientImpl comms = new MqttClientImpl();
        comms.client = this;
        comms.persistence = persistence;
        comms.log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, MqttClientImpl.class.getName());
        comms.tokenManager = new TokenManager(paho);
        comms.tokenStore = comms.tokenManager.tokenStore;
        comms.networkModule = new NetworkModule(paho);
        comms.receiver = new CommsReceiver();
        comms.sender = new CommsSender();
        comms.connectionMonitor = new CommsHandler();
        comms.callbackDispatcher = new CallbackDispatcher(comms);
        paho.setCallback(comms.callbackDispatcher);
        connection = comms;
    }

    public void connect(ConnectOptions options) throws MqttException {
        MqttConnectOptions pahoOptions = new MqttConnectOptions();
        // The library speaks MQTT 3.1 ("MQIsdp").
        pahoOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        pahoOptions.setKeepAliveInterval(options.keepAliveInterval);
        pahoOptions.setConnectionTimeout(options.connectionTimeout);
        pahoOptions.setCleanSession(options.cleanSession);
        pahoOptions.setAutomaticReconnect(false);
        if (options.userName != null) {
            pahoOptions.setUserName(options.userName);
        }
        if (options.password != null) {
            pahoOptions.setPassword(options.password);
        }
        try {
            // retryTimeout bounds the wait for the broker's CONNACK, in seconds.
            this.paho.connect(pahoOptions).waitForCompletion(options.retryTimeout * 1000L);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
        connection.disconnecting = false;
        connection.connected = this.paho.isConnected();
        if (!connection.connected) {
            throw new MqttException(32000);
        }
    }

    /** Sends DISCONNECT through the comms core, which then shuts the connection down. */
    public void disconnect() throws MqttException {
        connection.execute(new MqttDisconnect());
    }

    public void close() throws MqttException {
        try {
            paho.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    /** Subscribes at QoS 1 and waits for the SUBACK. */
    public void subscribe(String topic) throws MqttException {
        try {
            paho.subscribe(topic, 1).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    /** Sends a PINGREQ when one is due. */
    public void keepAlive() throws MqttException {
        try {
            paho.checkPing(null, null);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }
}
