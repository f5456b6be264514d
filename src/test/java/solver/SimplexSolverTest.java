/*
 * Exercises the solver's goal row: picking a pivot variable, substituting a row into the goal, and
 * keeping a variable's list of constraint rows. Each LinearVariable holds nine coefficient slots,
 * with slot 8 the strongest. Its id indexes the skip array that selectPivot takes.
 */
package solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimplexSolverTest {
    /**
     * Fills slots from 8 downward, so variable(3, -1f, -3f) has -1 in slot 8, -3 in slot 7 and
     * zero elsewhere.
     */
    private static LinearVariable variable(int priority, float... topDown) {
        LinearVariable v = new LinearVariable(5);
        v.id = priority;
        for (int i = 0; i < topDown.length; i++) {
            v.coefficients[8 - i] = topDown[i];
        }
        return v;
    }

    @Test
    public void goalIsTheTermWhoseHighestNonZeroSlotIsMostNegative() {
        SimplexSolver goal = new SimplexSolver(null);
        LinearVariable positive = variable(0, 0f, 2f);
        LinearVariable weak = variable(1, 0f, -1f);
        LinearVariable strong = variable(2, -1f);
        LinearVariable stronger = variable(3, -1f, -3f);
        goal.addVariable(positive);
        goal.addVariable(weak);
        goal.addVariable(strong);
        goal.addVariable(stronger);

        // Worked: strong and stronger both hold -1 in slot 8, and stronger wins on its -3 below.
        // Skipping index 3 leaves strong, and skipping 2 and 3 leaves weak with -1 in slot 7.
        // Positive's 2 is never chosen, so the last call gives null.
        assertSame(stronger, goal.selectPivot(new boolean[4]));
        assertSame(strong, goal.selectPivot(new boolean[] {false, false, false, true}));
        assertSame(weak, goal.selectPivot(new boolean[] {false, false, true, true}));
        assertNull(goal.selectPivot(new boolean[] {false, true, true, true}));
        // A term joins the row once even when added again.
        goal.addVariable(weak);
        assertEquals(1, weak.constraintCount);
    }

    @Test
    public void applyingARowReplacesItsVariableByTheRowTerms() {
        SimplexSolver goal = new SimplexSolver(null);
        LinearVariable x = variable(0, 0f, 2f);
        LinearVariable a = variable(1);
        LinearVariable b = variable(2, 0f, 1f);
        goal.addVariable(x);
        goal.addVariable(b);
        LinearRow row = new LinearRow(null);
        row.variable = x;
        row.values.add(a, 3f);
        row.values.add(b, -0.5f);

        goal.updateRow(null, row, false);

        // a joins with x's strengths times 3; b was in the goal and 1 + 2 * -0.5 leaves all its
        // slots zero, so b leaves with x.
        assertEquals(1, goal.goalCount);
        assertSame(a, goal.goals[0]);
        // x held 2 in slot 7, and 2 times the row's 3 gives 6.
        assertEquals(6f, a.coefficients[7], 0f);
        assertArrayEquals(new float[9], b.coefficients, 0f);
        assertFalse(x.inGoal || b.inGoal);
        assertTrue(a.inGoal);
    }

    @Test
    public void removingARowKeepsTheOrderOfTheRest() {
        LinearVariable v = variable(0);
        LinearRow first = new LinearRow(null);
        LinearRow second = new LinearRow(null);
        LinearRow third = new LinearRow(null);
        v.addConstraint(first);
        v.addConstraint(second);
        // This repeat of first adds no second entry, as the count of 2 after removing second
        // shows.
        v.addConstraint(first);
        v.addConstraint(third);
        v.removeConstraint(second);
        assertEquals(2, v.constraintCount);
        assertSame(first, v.constraints[0]);
        assertSame(third, v.constraints[1]);
    }
}
