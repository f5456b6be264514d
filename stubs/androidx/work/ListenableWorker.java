// Stand-in for WorkManager's ListenableWorker: its Result, of which only Result.Retry (what Result.retry() gives) is made.
package androidx.work;

public class ListenableWorker {
    public abstract static class Result {
        public static final class Retry extends Result {
        }
    }
}
