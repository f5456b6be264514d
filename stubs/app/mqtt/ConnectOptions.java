// Stand-in for the push library's Paho MqttConnectOptions (public fields); mqtt.MqttClient copies them into Paho 1.2.5's options.
package app.mqtt;

public final class ConnectOptions {
    public int keepAliveInterval = 60;
    public int connectionTimeout = 30;
    public int retryTimeout = 10;
    public boolean cleanSession = true;
    public String userName;
    public char[] password;
}
