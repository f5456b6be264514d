// Stand-in for Play services' completion-listener entry (zzj) under its shrunk name: runs an OnCompleteListener on its executor.
package f2;

import java.util.concurrent.Executor;

public class m_2 {
    public final Executor executor;
    public final tasks.OnCompleteListener listener;

    public m_2(Executor executor, tasks.OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(tasks.Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
