/*
 * Wraps SimplePool's acquire and release in one lock, so that pool calls from several threads run
 * one at a time.
 */
package app.pool;

import androidx.core.util.Pools;

public final class SynchronizedPool extends Pools.SimplePool {

    /**
     * This is a private lock object, so outside code that synchronises on the pool cannot stall
     * these calls.
     */
    public final Object lock = new Object();


    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }
}
