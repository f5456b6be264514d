// Stand-in for the Play services creators of the parcel package's results (kind 15 StatusFlagResult, 16
// PendingIntentResult, 17 StatusCodeResult): reads what SafeParcelWriter wrote, skipping unknown fields.
package creator;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.PendingIntentResult;
import parcel.StatusCodeResult;
import parcel.StatusFlagResult;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The header's id is never checked, and a field that runs past end is not reported, unlike
        // Play services' SafeParcelReader, which throws a ParseException in both cases.
        int end = size(parcel, parcel.readInt());
        end += parcel.dataPosition();
        int first = 0;
        int second = 0;
        PendingIntent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = size(parcel, header);
            fieldEnd += parcel.dataPosition();
            int id = header & 0xFFFF;
            if (kind == 16 && id == 1) {
                intent = PendingIntent.CREATOR.createFromParcel(parcel);
            } else if (id == 1) {
                first = parcel.readInt();
            } else if (id == 2) {
                second = parcel.readInt();
            }
            parcel.setDataPosition(fieldEnd);
        }
        switch (kind) {
            case 15:
                return new StatusFlagResult(second, first != 0);
            case 16:
                return new PendingIntentResult(intent);
            default:
                return new StatusCodeResult(first, second != 0);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 15:
                return new StatusFlagResult[size];
            case 16:
                return new PendingIntentResult[size];
            default:
                return new StatusCodeResult[size];
        }
    }
}
