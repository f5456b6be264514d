/*
 * Gives a multimap equality, hashing and printing through one lazily built map view. asMap creates
 * a MultimapAsMap over SerializableMultimap.entriesMap on first use and caches it, and equals,
 * hashCode and toString all go through that view.
 */
package app.internal;

import java.util.Map;

public abstract class AbstractMultimapView {
    /**
     * Transient, so after deserialization it starts null and asMap rebuilds it.
     */
    public transient MultimapAsMap asMapCache;

    public final Map asMap() {
        MultimapAsMap cached = this.asMapCache;
        if (cached == null) {
            // Only a SerializableMultimap gets past this; any other subclass fails the cast.
            SerializableMultimap serializableMultimap = (SerializableMultimap) this;
            cached = new MultimapAsMap(serializableMultimap, serializableMultimap.entriesMap);
            this.asMapCache = cached;
        }
        return cached;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractMultimapView) {
            return asMap().equals(((AbstractMultimapView) obj).asMap());
        }
        return false;
    }

    public transient java.util.Set keySetView;

    @Override // java.lang.Object
    public final int hashCode() {
        return this.asMap().hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return ((MultimapAsMap) this.asMap()).backingMap.toString();
    }
}
