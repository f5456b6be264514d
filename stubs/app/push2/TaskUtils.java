// Stand-in for Play services' Tasks.forException: a task already failed with the given exception.
package app.push2;

import app.tasks.TaskResult;

public final class TaskUtils {
    private TaskUtils() {}

    public static TaskResult forException(Exception e) {
        TaskResult task = new TaskResult();
        task.setException(e);
        return task;
    }
}
