// Stand-in for ConstraintLayout's ArrayRow.ArrayRowVariables: the terms of a row, in insertion order.
package solver;

import java.util.ArrayList;

public final class RowValueStore {
    private final ArrayList<LinearVariable> variables = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();

    public int size() {
        return variables.size();
    }

    public LinearVariable getVariable(int index) {
        return variables.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }

    /** Adds to the term's value; a term that reaches zero is dropped. */
    public void add(LinearVariable variable, float value) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            variables.add(variable);
            values.add(value);
            return;
        }
        float sum = values.get(index) + value;
        // Only an exact zero is dropped; ConstraintLayout drops terms within 0.001 of zero.
        if (sum == 0.0f) {
            variables.remove(index);
            values.remove(index);
        } else {
            values.set(index, sum);
        }
    }

    /** Removes the term and returns its value, 0 when absent. */
    public float remove(LinearVariable variable) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            return 0.0f;
        }
        variables.remove(index);
        return values.remove(index);
    }
}
