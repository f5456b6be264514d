// Stand-in for Paho's ClientState: sends each wire message through Paho 1.2.5 and tracks its token; counts the tokens being waited on.
package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

import wire.MqttAck;
import wire.MqttDisconnect;
import wire.MqttPubAck;
import wire.MqttWireMessage;

public final class TokenManager {
    public final Logger log = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, TokenManager.class.getName());
    public final Object queueLock = new Object();
    public final TokenStore tokenStore = new TokenStore();
    final MqttAsyncClient paho;
    int waitingTokens;

    TokenManager(MqttAsyncClient paho) {
        this.paho = paho;
    }

    /** Sends the message and returns the token that completes with it. */
    public Token getToken(MqttWireMessage message) throws MqttException {
        if (tokenStore.closed) {
            throw tokenStore.closedReason != null ? tokenStore.closedReason : new MqttException(32102);
        }
        try {
            IMqttToken sent = null;
            // Only a disconnect or a PUBACK reaches Paho here; other messages throw, whereas
            // Paho's ClientState sends every message type.
            if (message instanceof MqttDisconnect) {
                sent = paho.disconnect(0L);
            } else if (message instanceof MqttPubAck && message.type == MqttWireMessage.PUBACK) {
                paho.messageArrivedComplete(message.messageId, 1);
            } else {
                throw new MqttException(32000);
            }
            Token token = new Token(message.getClass().getSimpleName() + ":" + message.messageId, sent, tokenStore);
            tokenStore.tokens.put(token.label, token);
            return token;
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public synchronized void acquire() {
        waitingTokens++;
    }

    public synchronized void release() {
        waitingTokens--;
    }

    /** An ack that could not be delivered is dropped from the tracked tokens. */
    public void onFailure(MqttAck ack) {
        tokenStore.tokens.remove(ack.getClass().getSimpleName() + ":" + ack.messageId);
    }

    public void clear() {
        tokenStore.tokens.clear();
        synchronized (this) {
            waitingTokens = 0;
        }
    }
}
