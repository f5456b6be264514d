// Stand-in for a Play services measurement flag supplier (zzpn): INSTANCE holds the supplier, flags the flags,
// read() reads them (the result is not used).
package com.google.android.gms.internal.measurement;

public final class FlagSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();
    public final Flags flags = new Flags();

    public static final class Flags {
        public void read() {
        }
    }
}
