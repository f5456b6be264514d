// Stand-in for Play services' completion-listener entry (zzj) under the card-scan screen's name: f2.m_2.
package app.tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry extends f2.m_2 {
    public CompleteListenerEntry(Executor executor, tasks.OnCompleteListener listener) {
        super(executor, listener);
    }
}
