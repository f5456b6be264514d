// Stand-in for Paho's connection monitor slot in ClientComms; Paho 1.2.5 does that work itself.
package mqtt;

public final class CommsHandler {
}
