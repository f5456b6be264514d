// Stand-in for Paho's MqttPubAck (type 4): sent through Paho 1.2.5's messageArrivedComplete.
package wire;

public final class MqttPubAck extends MqttAck {
    public MqttPubAck(byte type) {
        super(type);
    }
}
