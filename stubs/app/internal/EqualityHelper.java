// Stand-in for Guava's Objects.equal.
package app.internal;

public final class EqualityHelper {
    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
