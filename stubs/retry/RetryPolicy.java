// Stand-in for the push library's MQTT persistence (Paho's MqttClientPersistence): Paho 1.2.5's MemoryPersistence.
package retry;

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class RetryPolicy extends MemoryPersistence {
    public RetryPolicy(int retries, boolean persistent) {
    }
}
