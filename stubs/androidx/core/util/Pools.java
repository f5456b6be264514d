// Stand-in for androidx.core's Pools: SimplePool, whose acquire() takes an instance and release() gives one back.
package androidx.core.util;

public final class Pools {
    private Pools() {}

    public static class SimplePool {
        private final Object[] pool;
        private int poolSize;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        public Object acquire() {
            if (poolSize > 0) {
                int last = poolSize - 1;
                Object instance = pool[last];
                pool[last] = null;
                poolSize--;
                return instance;
            }
            return null;
        }

        public boolean release(Object instance) {
            for (int i = 0; i < poolSize; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (poolSize < pool.length) {
                pool[poolSize] = instance;
                poolSize++;
                return true;
            }
            return false;
        }
    }
}
