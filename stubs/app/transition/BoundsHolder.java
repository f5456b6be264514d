// Stand-in for androidx.transition's ChangeBounds.ViewBounds: corners set one at a time, applied together.
package app.transition;

import android.view.View;

public final class BoundsHolder {
    public final View view;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int topLeftCalls;
    public int bottomRightCalls;

    public BoundsHolder(View view) {
        this.view = view;
    }
}
