// Stand-in for Firebase components' ComponentFactory: builds a component from its container.
package analytics;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
