// Stand-in for Play services' Tasks.forResult: a task already complete with the given result.
package util;

public final class TaskUtils {
    private TaskUtils() {}

    public static tasks.Task forResult(Object result) {
        com.google.android.gms.tasks.TaskImpl task = new com.google.android.gms.tasks.TaskImpl();
        task.setResult(result);
        return task;
    }
}
