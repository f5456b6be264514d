// Stand-in for Firebase components' ComponentContainer: hands a component the instances it depends on.
package analytics;

public interface ComponentContainer {
    Object get(Class type);
}
