// Stand-in for Paho's ExceptionHelper.createMqttException.
package mqtt;

public final class ExceptionHelper {
    /**
     * Paho's own helper returns an MqttSecurityException for authentication and authorization
     * failures; this one never does.
     */
    public static MqttException createMqttException(int reasonCode) {
        return new MqttException(reasonCode);
    }
}
