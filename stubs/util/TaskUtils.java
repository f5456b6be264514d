// Stand-in for Play services' Tasks.forResult: a task already complete with the given result.
package util;

public final class TaskUtils {
    private TaskUtils() {}

    public static tasks.Task forResult(Object result) {
        f2.q_2 task = new f2.q_2();
        task.setResult(result);
        return task;
    }
}
