// Stand-in for androidx.transition's TransitionValuesMaps: passed on to children, no member is called.
package valuemaps;

public class TransitionValuesMap {
}
