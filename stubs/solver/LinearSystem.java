// Stand-in for ConstraintLayout's LinearSystem: passed through the row updates, no member is called.
package solver;

public class LinearSystem {
}
