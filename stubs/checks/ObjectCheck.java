// Stand-in for R8's outlined null check (java.util.Objects.requireNonNull).
package checks;

import java.util.Objects;

public final class ObjectCheck {
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
