// Stand-in for Paho's MqttException (org.eclipse.paho.client.mqttv3.MqttException) as the push library uses it: a checked exception with a public reasonCode; texts come from Paho 1.2.5.
package mqtt;

public class MqttException extends Exception {
    public final int reasonCode;

    public MqttException(int reasonCode) {
        super(new org.eclipse.paho.client.mqttv3.MqttException(reasonCode).getMessage());
        this.reasonCode = reasonCode;
    }

    public MqttException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        // A cause that is not a Paho exception gets connection lost here, where Paho gives client
        // exception.
        this.reasonCode = cause instanceof org.eclipse.paho.client.mqttv3.MqttException
                ? ((org.eclipse.paho.client.mqttv3.MqttException) cause).getReasonCode()
                : org.eclipse.paho.client.mqttv3.MqttException.REASON_CODE_CONNECTION_LOST;
    }
}
