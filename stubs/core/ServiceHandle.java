// Stand-in for ConstraintLayout's PriorityGoalRow.GoalVariableAccessor (target, owner) and, under the same
// renamed name, analytics-connector's AnalyticsConnectorListener (send, which a listener overrides).
package core;

import android.os.Bundle;

import java.util.Arrays;

import solver.LinearVariable;

public class ServiceHandle {
    public Object target;
    public Object owner;

    public ServiceHandle(Object owner) {
        this.owner = owner;
    }

    /** AnalyticsConnectorListener.onMessageTriggered: a listener receives the message here. */
    public void send(int id, Bundle extras) {
    }

    @Override
    public String toString() {
        String strengths = target instanceof LinearVariable
                ? Arrays.toString(((LinearVariable) target).coefficients) : "[]";
        return strengths + " " + target;
    }
}
