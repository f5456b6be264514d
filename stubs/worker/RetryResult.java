// Stand-in for WorkManager's ListenableWorker.Result.retry().
package worker;

public class RetryResult {
}
