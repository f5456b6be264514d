// Stand-in for a library supplier of new sets, as R8 merged it into Codec.
package app.collection;

public interface CollectionFactory {
    Object newSet();
}
