// Stand-in for Paho's MqttPubAck (type 4): sent through Paho 1.2.5's messageArrivedComplete.
package wire;

public final class ControlMessage extends MqttAck {
    public ControlMessage(byte type) {
        super(type);
    }
}
