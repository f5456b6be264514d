// Stand-in for Guava's CompactHashMap.MapEntry: the entry at an index, reading the value live.
package app.internal;

import java.util.Map;

public final class MapEntryView implements Map.Entry {
    private final CompactArrayMap map;
    private final Object key;
    private int index;

    public MapEntryView(CompactArrayMap map, int index) {
        this.map = map;
        this.key = map.keyArray[index];
        this.index = index;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        if (index == -1 || index >= map.size() || !EqualityHelper.equal(key, map.keyArray[index])) {
            index = map.indexOf(key);
        }
        return index == -1 ? null : map.valueArray[index];
    }

    @Override
    public Object setValue(Object value) {
        return map.put(key, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return EqualityHelper.equal(key, other.getKey()) && EqualityHelper.equal(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + getValue();
    }
}
