// Stand-in for a library factory that ApplicationHolder (an R8-merged class) implements: a tag and the
// storage map its mode selects.
package connectors;

public interface ConnectorFactory {
    String getTag();

    Object createStorage();
}
