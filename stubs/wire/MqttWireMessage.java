// Stand-in for Paho's MqttWireMessage: a packet type and its message id.
package wire;

public abstract class MqttWireMessage {
    public static final byte PUBACK = 4;
    public static final byte DISCONNECT = 14;
    public final byte type;
    public int messageId;

    protected MqttWireMessage(byte type) {
        this.type = type;
    }
}
