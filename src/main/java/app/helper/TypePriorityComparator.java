package app.helper;

import android.media.MediaCodec;

import java.util.Comparator;

import capture.Entry;

import types.PrimaryType;
import types.SecondaryType;

// Orders entries so that PrimaryType targets come first and MediaCodec or SecondaryType targets last.
public final class TypePriorityComparator implements Comparator {
    public final PushManager owner;

    public TypePriorityComparator(PushManager owner) {
        this.owner = owner;
    }

    @Override // java.util.Comparator
    public final int compare(Object object1, Object object2) {
        Entry first = (Entry) object1;
        Entry second = (Entry) object2;
        // Throws NullPointerException at once when owner is null, even though owner is not used
        // otherwise.
        owner.getClass();
        Class c3 = first.request.targetClass;

        // Any target class other than the three named gets the middle priority 1.
        int p1 = 1;
        if (c3 == MediaCodec.class || c3 == SecondaryType.class) {
            p1 = 2;
        } else if (c3 == PrimaryType.class) {
            p1 = 0;
        }

        Class c4 = second.request.targetClass;
        int p2 = 1;
        if (c4 == MediaCodec.class || c4 == SecondaryType.class) {
            p2 = 2;
        } else if (c4 == PrimaryType.class) {
            p2 = 0;
        }

        // Priorities lie in 0 to 2, so the difference stays within -2..2 and cannot overflow;
        // equal priorities compare as 0.
        return p1 - p2;
    }
}
