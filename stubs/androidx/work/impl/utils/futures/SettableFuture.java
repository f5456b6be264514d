// Stand-in for WorkManager's SettableFuture as a result holder: a value, or another future it follows.
package androidx.work.impl.utils.futures;

public class SettableFuture {
    public Object value;
    public SettableFuture source;

    /**
     * Overwrites any earlier value; the library's set() keeps only the first.
     */
    public void set(Object value) {
        this.value = value;
    }

    public void setFuture(SettableFuture future) {
        this.source = future;
    }
}
