// Stand-in for Firebase components' ComponentContainer as ApplicationHolder names it: a component by its type.
package core;

public interface ComponentRegistry {
    Object getComponent(Class type);
}
