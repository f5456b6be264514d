// Stand-in for Paho's MqttDisconnect: sent through Paho 1.2.5's disconnect.
package wire;

public final class MqttDisconnect extends MqttWireMessage {
    public MqttDisconnect() {
        super(DISCONNECT);
    }
}
