/*
 * Checks SynchronizedPool, which holds up to the capacity given and hands released objects back
 * last in, first out. It refuses a release when full, throws when an object already pooled is
 * released again, and gives each pooled object to only one of several concurrent acquirers.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

public class SynchronizedPoolTest {
    @Test
    public void releasedInstancesComeBackLastInFirstOut() {
        SynchronizedPool pool = new SynchronizedPool(2);
        Object first = new Object();
        Object second = new Object();
        // An empty pool returns null instead of blocking or creating an object.
        assertNull(pool.acquire());
        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        // With capacity 2 already filled, a third release returns false and the object is not
        // kept.
        assertFalse(pool.release(new Object()));
        assertEquals("Already in the pool!", assertThrows(IllegalStateException.class, () -> pool.release(first)).getMessage());
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void threadsNeverAcquireTheSameInstance() throws InterruptedException {
        SynchronizedPool pool = new SynchronizedPool(64);
        for (int i = 0; i < 64; i++) {
            pool.release(new Object());
        }
        Set<Object> acquired = ConcurrentHashMap.newKeySet();
        Set<Object> duplicates = ConcurrentHashMap.newKeySet();
        Thread[] threads = new Thread[8];
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread(() -> {
                // Eight threads each acquire eight times, 64 calls for 64 pooled objects, so every
                // object must be taken exactly once and no call should come back empty.
                for (int i = 0; i < 8; i++) {
                    Object instance = pool.acquire();
                    if (instance != null && !acquired.add(instance)) {
                        duplicates.add(instance);
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(new HashSet<>(), duplicates);
        assertEquals(64, acquired.size());
    }
}
