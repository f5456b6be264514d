// Stand-in for androidx.transition's TransitionPropagation: passed on to children, no member is called.
package androidx.transition;

public abstract class TransitionPropagation {
}
