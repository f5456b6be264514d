// Stand-in for ConstraintLayout's solver Cache: handed to the rows, no member is called.
package cache;

public class SolverContext {
}
