// Stand-in for ML Kit's ModelResource: pin count and whether it is active.
package lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RefCountedState {
    public final Object refCount = new AtomicInteger();
    public final Object active = new AtomicBoolean();
}
