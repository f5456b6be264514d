/*
 * Holds one variable of a linear constraint solver: its id, type, computed constant and nine goal
 * coefficients, plus the rows that reference it. Rows register through addConstraint. When the
 * value is fixed with updateConstant, or a pivot row is applied with propagateUpdate, each
 * registered row is notified once and the list is emptied. reset returns the object to an
 * unassigned state so it can be reused.
 */
package solver;

import java.util.Arrays;

/**
 * Solver variable with nine-slot buffer and coefficient vectors. It keeps a list of the rows that
 * reference it. Instances are ordered by id.
 */
public final class LinearVariable implements Comparable {
    /**
     * Only the first constraintCount entries are valid; the array starts at 16 slots and doubles
     * whenever it is full.
     */
    public LinearRow[] constraints;
    public int constraintCount;
    public final float[] buffer;
    /**
     * Goal coefficients that the goal row compares from index 8 down to 0, so higher indices take
     * precedence.
     */
    public final float[] coefficients;
    public float constant;
    public int pendingCount;
    public boolean calculated;
    public int id;
    public int definitionId;
    public int type;
    public int usageCount;
    public boolean inGoal;

    public LinearVariable(int type) {
        this.id = -1;
        this.definitionId = -1;
        this.usageCount = 0;
        this.calculated = false;
        this.buffer = new float[9];
        this.coefficients = new float[9];
        this.constraints = new LinearRow[16];
        this.constraintCount = 0;
        this.pendingCount = 0;
        this.type = type;
    }

    /**
     * The identity scan makes each row appear at most once, so a repeated add is a no-op.
     */
    public final void addConstraint(LinearRow linearRow) {
        for (int i = 0; i < this.constraintCount; i++) {
            if (this.constraints[i] == linearRow) {
                return;
            }
        }
        if (this.constraintCount >= this.constraints.length) {
            this.constraints = Arrays.copyOf(this.constraints, this.constraints.length * 2);
        }
        this.constraints[this.constraintCount] = linearRow;
        this.constraintCount++;
    }

    /**
     * Shifts later entries left to keep registration order; a row that is not present leaves the
     * list unchanged.
     */
    public final void removeConstraint(LinearRow linearRow) {
        int count = this.constraintCount;
        for (int j = 0; j < count; j++) {
            if (this.constraints[j] == linearRow) {
                for (int k = j; k < count - 1; k++) {
                    this.constraints[k] = this.constraints[k + 1];
                }
                this.constraintCount--;
                return;
            }
        }
    }

    /**
     * Always sets type to 5, whatever the constructor received, and zeroes the coefficients while
     * leaving the buffer array as it is.
     */
    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.id = -1;
        this.definitionId = -1;
        this.constant = 0.0f;
        this.calculated = false;
        int count = this.constraintCount;
        for (int j = 0; j < count; j++) {
            this.constraints[j] = null;
        }
        this.constraintCount = 0;
        this.pendingCount = 0;
        this.inGoal = false;
        Arrays.fill(this.coefficients, 0.0f);
    }

    @Override
    public final int compareTo(Object object) {
        // Ascending by id; the result is negative when this variable's id is lower.
        return this.id - ((LinearVariable) object).id;
    }

    /**
     * definitionId is reset before the rows are notified, each row is passed this variable once,
     * and the row list is then emptied.
     */
    public final void updateConstant(LinearSystem linearSystem, float value) {
        this.constant = value;
        this.calculated = true;
        int count = this.constraintCount;
        this.definitionId = -1;
        for (int j = 0; j < count; j++) {
            this.constraints[j].updateFromVariable(linearSystem, this, false);
        }
        this.constraintCount = 0;
    }

    /**
     * Each registered row applies the given pivot row, after which the variable keeps no row
     * registrations.
     */
    public final void propagateUpdate(LinearSystem system, LinearRow row) {
        int numConstraints = this.constraintCount;
        for (int i = 0; i < numConstraints; i++) {
            this.constraints[i].updateRow(system, row, false);
        }
        this.constraintCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
