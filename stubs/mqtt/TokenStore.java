// Stand-in for Paho's CommsTokenStore: the tokens in flight, closed with a reason on shutdown.
package mqtt;

import java.util.Hashtable;

import logging.NameTable;

public final class TokenStore {
    public final Hashtable tokens = new Hashtable();
    public final NameTable logger = new NameTable();
    public volatile boolean closed;
    public MqttException closedReason;
}
