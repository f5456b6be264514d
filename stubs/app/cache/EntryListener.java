// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove: told before an entry leaves the list.
package app.cache;

public abstract class EntryListener {
    public abstract void onEntryRemoved(Entry entry);
}
