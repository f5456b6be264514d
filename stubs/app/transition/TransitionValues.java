// Stand-in for androidx.transition's TransitionValues: the view and the transitions that captured it.
package app.transition;

import android.view.View;

import java.util.ArrayList;

public final class TransitionValues {
    public final View view;
    public final ArrayList<Transition> targetedTransitions = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }
}
