// Stand-in for WorkManager's SettableFuture as a result holder: a value, or another future it follows.
package futures;

public class ResultFuture {
    public Object value;
    public ResultFuture source;

    public void set(Object value) {
        this.value = value;
    }

    public void setFuture(ResultFuture future) {
        this.source = future;
    }
}
