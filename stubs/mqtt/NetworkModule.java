// Stand-in for Paho's NetworkModule: the socket lives in Paho 1.2.5; stop() drops it if it is still open.
package mqtt;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public final class NetworkModule {
    final MqttAsyncClient paho;

    NetworkModule(MqttAsyncClient paho) {
        this.paho = paho;
    }

    public void stop() throws IOException {
        if (paho.isConnected()) {
            try {
                paho.disconnectForcibly(0L, 1000L, false);
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                throw new IOException(e);
            }
        }
    }
}
