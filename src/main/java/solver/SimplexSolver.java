/*
 * Goal row of a simplex-style solver that keeps its variables in an array ordered by id, each with
 * nine coefficients. selectPivot picks the lexicographically smallest coefficient vector, compared
 * from index 8 downward, among variables not forbidden whose leading nonzero entry is negative.
 * updateRow substitutes a pivot row into the goal, adding or updating variables and dropping any
 * whose coefficients all reach zero. A ServiceHandle accessor is repointed at each variable under
 * inspection, making it shared state across these methods.
 */
package solver;

import cache.SolverContext;

import core.ServiceHandle;

import java.util.Arrays;

public final class SimplexSolver extends LinearRow {
    /**
     * Holds goalCount live entries ordered by id; sortedGoals is scratch space for re-sorting.
     */
    public LinearVariable[] goals = new LinearVariable[128];
    public LinearVariable[] sortedGoals = new LinearVariable[128];
    public int goalCount;
    /**
     * Cursor constructed with this solver as owner; its target is reassigned to each variable
     * being examined.
     */
    public ServiceHandle accessor = new ServiceHandle(this);

    public SimplexSolver(SolverContext solverContext) {
        super(solverContext);
    }

    @Override
    public final LinearVariable selectPivot(boolean[] forbidden) {
        int bestGoalIndex = -1;
        for (int i = 0; i < this.goalCount; i++) {
            LinearVariable candidate = this.goals[i];
            if (!forbidden[candidate.id]) {
                this.accessor.target = candidate;
                // The first eligible candidate qualifies only if its highest nonzero coefficient,
                // scanning from index 8 down, is negative; an all-zero vector never qualifies.
                // Example: [8]=0, [7]=-2 qualifies, while [8]=0, [7]=3 does not.
                if (bestGoalIndex == -1) {
                    for (int j = 8; j >= 0; j--) {
                        float coeff = ((LinearVariable) this.accessor.target).coefficients[j];
                        if (coeff > 0.0f) {
                            break;
                        } else if (coeff < 0.0f) {
                            bestGoalIndex = i;
                            break;
                        }
                    }
                } else {
                    LinearVariable currentBest = this.goals[bestGoalIndex];
                    // A later candidate replaces the best when, at the highest index where the two
                    // differ, its value is smaller. Example: best [8]=-1, candidate [8]=-3, so the
                    // candidate wins; equal vectors keep the earlier one.
                    for (int j = 8; j >= 0; j--) {
                        float currentBestValue = currentBest.coefficients[j];
                        float candidateValue = ((LinearVariable) this.accessor.target).coefficients[j];
                        if (candidateValue != currentBestValue) {
                            if (candidateValue < currentBestValue) {
                                bestGoalIndex = i;
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (bestGoalIndex == -1) {
            return null;
        }
        return this.goals[bestGoalIndex];
    }

    @Override
    public final boolean isEmpty() {
        return this.goalCount == 0;
    }

    @Override
    public final void updateRow(LinearSystem system, LinearRow rowToApply, boolean risky) {
        LinearVariable varToApply = rowToApply.variable;
        if (varToApply != null) {
            RowValueStore row = rowToApply.values;
            int vars = row.size();
            for (int j = 0; j < vars; j++) {
                LinearVariable basicVar = row.getVariable(j);
                float basicValue = row.getValue(j);
                this.accessor.target = basicVar;
                if (basicVar.inGoal) {
                    boolean isZero = true;
                    // Results within 1e-4 of zero are snapped to 0 to absorb float error, and a
                    // variable whose nine coefficients all end at zero leaves the goal. Example:
                    // 0.5 + (-1.0 × 0.49995) = 0.00005, which becomes 0.
                    for (int i = 0; i < 9; i++) {
                        ((LinearVariable) this.accessor.target).coefficients[i] += varToApply.coefficients[i] * basicValue;
                        if (Math.abs(((LinearVariable) this.accessor.target).coefficients[i]) < 1.0E-4f) {
                            ((LinearVariable) this.accessor.target).coefficients[i] = 0.0f;
                        } else {
                            isZero = false;
                        }
                    }
                    if (isZero) {
                        ((SimplexSolver) this.accessor.owner).removeVariable((LinearVariable) this.accessor.target);
                    }
                } else {
                    // A variable not yet in the goal has its coefficients overwritten rather than
                    // added to, and is then inserted.
                    for (int i = 0; i < 9; i++) {
                        float coeff = varToApply.coefficients[i];
                        if (coeff != 0.0f) {
                            float v = coeff * basicValue;
                            if (Math.abs(v) < 1.0E-4f) {
                                v = 0.0f;
                            }
                            ((LinearVariable) this.accessor.target).coefficients[i] = v;
                        } else {
                            ((LinearVariable) this.accessor.target).coefficients[i] = 0.0f;
                        }
                    }
                    addVariable(basicVar);
                }
                this.constant += rowToApply.constant * basicValue;
            }
            removeVariable(varToApply);
        }
    }

    public final void addVariable(LinearVariable variable) {
        // Both arrays are enlarged once goals is full.
        if (this.goalCount + 1 > this.goals.length) {
            this.goals = Arrays.copyOf(this.goals, this.goals.length * 2);
            this.sortedGoals = Arrays.copyOf(this.goals, this.goals.length * 2);
        }
        this.goals[this.goalCount] = variable;
        this.goalCount++;
        if (this.goalCount > 1 && this.goals[this.goalCount - 1].id > variable.id) {
            for (int i = 0; i < this.goalCount; i++) {
                this.sortedGoals[i] = this.goals[i];
            }
            Arrays.sort(this.sortedGoals, 0, this.goalCount, new PriorityComparator(0));
            for (int i = 0; i < this.goalCount; i++) {
                this.goals[i] = this.sortedGoals[i];
            }
        }
        // Marks membership and registers this row with the variable so later updateConstant and
        // propagateUpdate calls reach the goal.
        variable.inGoal = true;
        variable.addConstraint(this);
    }

    /**
     * Shifts later entries left, which keeps the id order; a variable that is not present is left
     * untouched, inGoal included.
     */
    public final void removeVariable(LinearVariable variable) {
        for (int i = 0; i < this.goalCount; i++) {
            if (this.goals[i] == variable) {
                for (int j = i; j < this.goalCount - 1; j++) {
                    this.goals[j] = this.goals[j + 1];
                }
                this.goalCount--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Lists the constant followed by each goal variable, each rendered through the accessor
        // after it is pointed at that variable.
        String str = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.goalCount; i++) {
            this.accessor.target = this.goals[i];
            str = str + this.accessor + " ";
        }
        return str;
    }
}
