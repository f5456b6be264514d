// Stand-in for Play services measurement's init parameters parcel (zzcl): its consent bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class InitializationParams {
    public Bundle consentBundle;
}
