// Stand-in for a library identity function, as R8 merged it into Codec (not connectors. or factory.ConnectorFactory).
package app.connector;

public interface ConnectorFactory {
    Object identity(Object value);
}
