// Stand-in for Play services' SafeParcelable: a Parcelable that Play services hands across processes.
package parcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
