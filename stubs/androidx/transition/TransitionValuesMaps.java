// Stand-in for androidx.transition's TransitionValuesMaps: passed on to children, no member is called.
package androidx.transition;

public class TransitionValuesMaps {
}
