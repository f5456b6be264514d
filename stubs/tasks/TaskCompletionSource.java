// Stand-in for Play services' TaskCompletionSource: the producer side of a Task (f2.i_2 is the same under its shrunk name).
package tasks;

public class TaskCompletionSource {
    public final Task task = new f2.q_2();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        ((f2.q_2) task).setResult(result);
    }

    public void setException(Exception e) {
        ((f2.q_2) task).setException(e);
    }
}
