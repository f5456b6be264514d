// Stand-in for Play services' TaskCompletionSource: the producer side of a Task (com.google.android.gms.tasks.TaskSource is the same with its task typed).
package tasks;

public class TaskCompletionSource {
    public final Task task = new com.google.android.gms.tasks.TaskImpl();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        ((com.google.android.gms.tasks.TaskImpl) task).setResult(result);
    }

    public void setException(Exception e) {
        ((com.google.android.gms.tasks.TaskImpl) task).setException(e);
    }
}
