// Stand-in for androidx.transition's TransitionPropagation: passed on to children, no member is called.
package app.config;

public abstract class TransitionPropagation {
}
