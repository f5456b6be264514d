package app.pool;

import I.d_2;

public final class SynchronizedPool extends d_2 {

    public final Object lock = new Object();


    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final Object a() {
        synchronized (this.lock) {
            return super.a();
        }
    }

    @Override
    public final boolean c(Object instance) {
        synchronized (this.lock) {
            return super.c(instance);
        }
    }
}
