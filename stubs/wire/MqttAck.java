// Stand-in for Paho's MqttAck: the acknowledgement packets.
package wire;

public abstract class MqttAck extends MqttWireMessage {
    protected MqttAck(byte type) {
        super(type);
    }
}
