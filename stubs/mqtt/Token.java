// Stand-in for Paho's MqttToken: waits on the Paho 1.2.5 token of the message sent, or reports the failure it was given on shutdown.
package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class Token {
    public final String label;
    final IMqttToken token;
    final TokenStore store;
    MqttException failure;

    Token(String label, IMqttToken token, TokenStore store) {
        this.label = label;
        this.token = token;
        this.store = store;
    }

    public void waitForCompletion() throws MqttException {
        try {
            if (token != null) {
                token.waitForCompletion();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        } finally {
            store.tokens.remove(label);
        }
        synchronized (this) {
            if (failure != null) {
                throw failure;
            }
        }
    }

    public synchronized void fail(MqttException cause) {
        failure = cause;
    }
}
