package b0;

import androidx.core.util.Pools;

public final class b_2 extends Pools.SimplePool {

    public final Object c = new Object();


    public b_2(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        synchronized (this.c) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object obj) {
        synchronized (this.c) {
            return super.release(obj);
        }
    }
}
