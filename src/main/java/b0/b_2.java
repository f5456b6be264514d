package b0;

import I.d_2;

public final class b_2 extends d_2 {

    public final Object c = new Object();


    public b_2(int i) {
        super(i);
    }

    @Override
    public final Object a() {
        synchronized (this.c) {
            return super.a();
        }
    }

    @Override
    public final boolean c(Object obj) {
        synchronized (this.c) {
            return super.c(obj);
        }
    }
}
