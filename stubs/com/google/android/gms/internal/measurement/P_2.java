// Stand-in for Play services measurement's init parameters parcel (zzcl) under its shrunk name: its bundle o.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class P_2 {
    public Bundle o;
}
