// Stand-in for Play services' completion-listener entry (zzj) under the card-scan screen's name: com.google.android.gms.tasks.ListenerEntry.
package app.tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry extends com.google.android.gms.tasks.ListenerEntry {
    public CompleteListenerEntry(Executor executor, tasks.OnCompleteListener listener) {
        super(executor, listener);
    }
}
