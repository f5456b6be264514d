/*
 * Parcelable result holding a boolean flag and an integer code, written as SafeParcel fields 1 and
 * 2 in that order and rebuilt by the shared ParcelCreator selected with index 15.
 */
package parcel;

import creator.ParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusFlagResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusFlagResult> CREATOR = new ParcelCreator(15);
    public final boolean enabled;
    public final int resultCode;

    /**
     * The argument order (code, flag) is the reverse of the parcel's field order, where the flag
     * is field 1 and the code is field 2.
     */
    public StatusFlagResult(int resultCode, boolean enabled) {
        this.enabled = enabled;
        this.resultCode = resultCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
