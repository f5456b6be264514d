// Stand-in for Firebase Dynamic Links' DynamicLinkData: the resolved link, written to and read from a Parcel
// field by field in the same order (CREATOR reads what writeToParcel writes).
package com.google.firebase.dynamiclinks.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class DynamicLinkData implements SafeParcelable {
    public static final Parcelable.Creator<DynamicLinkData> CREATOR = new Parcelable.Creator<DynamicLinkData>() {
        @Override
        public DynamicLinkData createFromParcel(Parcel in) {
            return new DynamicLinkData(in.readString(), in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public DynamicLinkData[] newArray(int size) {
            return new DynamicLinkData[size];
        }
    };

    public final String dynamicLink;
    public final String deepLink;
    public final int minVersion;
    public final long clickTimestamp;

    public DynamicLinkData(String dynamicLink, String deepLink, int minVersion, long clickTimestamp) {
        this.dynamicLink = dynamicLink;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields go out raw here, without the SafeParcelWriter headers that Firebase's
        // SafeParcelable writes, so these parcels do not match Firebase's layout.
        out.writeString(dynamicLink);
        out.writeString(deepLink);
        out.writeInt(minVersion);
        out.writeLong(clickTimestamp);
    }
}
