// Stand-in for the comparator in ConstraintLayout's PriorityGoalRow: orders variables by id.
package solver;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final int kind;

    public PriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((LinearVariable) first).id - ((LinearVariable) second).id;
    }
}
