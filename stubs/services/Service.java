// Stand-in for the component type that ApplicationHolder looks up in the registry; nothing is called on it.
package services;

public interface Service {
}
