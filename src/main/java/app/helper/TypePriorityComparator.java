/*
 * Ranks two capture entries by the class their request targets and returns the difference of the
 * two ranks. A sort with this comparator places entries by that rank, in ascending order.
 */
package app.helper;

import android.media.MediaCodec;

import androidx.camera.video.VideoCapture;

import java.util.Comparator;

import capture.Entry;

import types.PrimaryType;

// Orders entries so that PrimaryType targets come first and MediaCodec or VideoCapture targets last.
public final class TypePriorityComparator implements Comparator {
    /**
     * compare calls getClass on this, so a null owner makes every comparison throw
     * NullPointerException.
     */
    public final PushManager owner;

    public TypePriorityComparator(PushManager owner) {
        this.owner = owner;
    }

    /**
     * Returns a value from -2 to 2. Equal ranks give 0, so a stable sort keeps their input order.
     * Arguments that are not Entry objects throw ClassCastException.
     */
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        Entry first = (Entry) o1;
        Entry second = (Entry) o2;
        owner.getClass();
        Class firstType = first.request.targetClass;

        int firstPriority = 1;
        if (firstType == MediaCodec.class || firstType == VideoCapture.class) {
            firstPriority = 2;
        } else if (firstType == PrimaryType.class) {
            firstPriority = 0;
        }

        Class secondType = second.request.targetClass;
        int secondPriority = 1;
        if (secondType == MediaCodec.class || secondType == VideoCapture.class) {
            secondPriority = 2;
        } else if (secondType == PrimaryType.class) {
            secondPriority = 0;
        }

        return firstPriority - secondPriority;
    }
}
