// Stand-in for ML Kit's shaded Guava ImmutableList base: its shared empty iterator.
package app.push2;

public final class MlListBase {
    public static final MlListIterator EMPTY_ITERATOR = new MlListIterator();

    private MlListBase() {}
}
