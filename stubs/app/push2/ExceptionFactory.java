// Stand-in for Paho's ExceptionHelper.createMqttException.
package app.push2;

import mqtt.MqttException;

public final class ExceptionFactory {
    public static MqttException create(int reasonCode) {
        return new MqttException(reasonCode);
    }
}
