// Stand-in for Gson's ObjectConstructor as app.config.PushManager implements it: construct() makes a new instance.
package factory;

public interface ConnectorFactory {
    Object construct();
}
