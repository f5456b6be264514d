// Stand-in for a library identity function, as R8 merged it into Codec.
package app.connector;

public interface ConnectorFactory {
    Object identity(Object value);
}
