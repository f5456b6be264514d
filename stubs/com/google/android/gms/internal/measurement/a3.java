// Stand-in for a Play services measurement flag supplier (zzpn) under its shrunk name: j holds the supplier,
// i the flags, a() reads them (the result is not used).
package com.google.android.gms.internal.measurement;

public final class a3 {
    public static final a3 j = new a3();
    public final Flags i = new Flags();

    public static final class Flags {
        public void a() {
        }
    }
}
