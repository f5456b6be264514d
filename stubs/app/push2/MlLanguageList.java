// Stand-in for ML Kit's shaded Guava immutable list of language tags: the first count slots of the array.
package app.push2;

import java.util.AbstractList;

public final class MlLanguageList extends AbstractList<Object> {
    public static final MlLanguageList EMPTY = new MlLanguageList(new Object[0], 0);

    private final Object[] items;
    private final int count;

    public MlLanguageList(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) throw new IndexOutOfBoundsException(String.valueOf(index));
        return items[index];
    }

    @Override
    public int size() {
        return count;
    }
}
