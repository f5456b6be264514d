// Stand-in for androidx.transition's PathMotion: passed on to children, no member is called.
package motion;

public abstract class PathMotion {
}
