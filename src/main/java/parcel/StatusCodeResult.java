/*
 * Parcelable result holding an integer code and a boolean flag, written as SafeParcel fields 1 and
 * 2 and rebuilt by the shared ParcelCreator selected with index 17.
 */
package parcel;

import creator.ParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCodeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusCodeResult> CREATOR = new ParcelCreator(17);
    public final int code;
    public final boolean enabled;

    public StatusCodeResult(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each field header declares a four-byte payload, which is why the boolean is written as
        // the int 1 or 0 instead of a boolean value.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
