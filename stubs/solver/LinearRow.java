// Stand-in for ConstraintLayout's ArrayRow (variable = constant + sum of value * variable): the members that
// SimplexSolver and LinearVariable call.
package solver;

import cache.SolverContext;

public class LinearRow {
    public LinearVariable variable;
    public float constant;
    public final RowValueStore values = new RowValueStore();

    /**
     * The context is unused; ConstraintLayout's row builds its term store from it.
     */
    public LinearRow(SolverContext context) {
    }

    /** ArrayRow.getPivotCandidate: the first term with a negative value whose id is not excluded. */
    public LinearVariable selectPivot(boolean[] forbidden) {
        for (int i = 0; i < values.size(); i++) {
            LinearVariable candidate = values.getVariable(i);
            if (values.getValue(i) < 0.0f && !forbidden[candidate.id]) {
                return candidate;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return variable == null && constant == 0.0f && values.size() == 0;
    }

    /** ArrayRow.updateFromRow: replaces the definition's variable by the definition's terms. */
    public void updateRow(LinearSystem system, LinearRow definition, boolean removeFromDefinition) {
        float value = values.remove(definition.variable);
        for (int i = 0; i < definition.values.size(); i++) {
            values.add(definition.values.getVariable(i), definition.values.getValue(i) * value);
        }
        constant += definition.constant * value;
        if (removeFromDefinition) {
            definition.variable.removeConstraint(this);
        }
    }

    /** ArrayRow.updateFromFinalVariable: a variable with a fixed value moves into the constant. */
    public void updateFromVariable(LinearSystem system, LinearVariable fixed, boolean removeFromDefinition) {
        if (fixed == null || !fixed.calculated) {
            return;
        }
        constant += fixed.constant * values.remove(fixed);
        if (removeFromDefinition) {
            fixed.removeConstraint(this);
        }
    }
}
