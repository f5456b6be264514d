// Stand-in for Paho's CommsReceiver: the receiving thread runs inside Paho 1.2.5, so this keeps only the state the comms core checks on shutdown (running stays false).
package mqtt;

import logging.NameTable;

public final class PushRequestHandler {
    public final Object lifecycleLock = new Object();
    public final NameTable guard = new NameTable();
    public volatile boolean running;
    public volatile boolean active;
}
