// Stand-in for Play services' ObjectWrapper: an object handed over a binder as a local Binder.
package com.google.android.gms.dynamic;

import android.os.Binder;

public class ObjectWrapper extends Binder {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
