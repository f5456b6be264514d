// Stand-in for Play services' ObjectWrapper: an object handed over a binder as a local Binder.
package wrapper;

import android.os.Binder;

public class WrappedObject extends Binder {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
