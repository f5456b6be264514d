// Stand-in for androidx.transition's PathMotion: passed on to children, no member is called.
package androidx.transition;

public abstract class PathMotion {
}
