// Stand-in for Play services' SafeParcelable: a Parcelable that Play services hands across processes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
