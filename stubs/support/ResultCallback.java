// Stand-in for ML Kit's CloseGuard/Cleaner phantom reference: the set that tracks it and its cleanup action.
package support;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class ResultCallback extends PhantomReference {
    public final Set references;
    public final Runnable cleanup;

    public ResultCallback(Object referent, ReferenceQueue queue, Set references, Runnable cleanup) {
        super(referent, queue);
        this.references = references;
        this.cleanup = cleanup;
        references.add(this);
    }
}
