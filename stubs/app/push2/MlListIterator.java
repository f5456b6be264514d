// Stand-in for ML Kit's shaded Guava immutable-list iterator (only its empty instance is read).
package app.push2;

public final class MlListIterator {
}
