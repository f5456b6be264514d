/*
 * Android Property that reads and writes view geometry values, with the branch picked by kind.
 * Kinds 0 and 1 write one corner of a BoundsHolder and apply the holder's bounds to its view once
 * both corner counters match. Kinds 2, 3 and 4 move a View's bottom-right corner, top-left corner
 * or whole frame from a PointF, 5 handles transition alpha, and other values handle clip bounds.
 * Only kind 5 and the default return a value from get.
 */
package app.transition;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Property whose get and set behaviour is chosen by {@code kind}.
 */
public final class MultiPropertyAdapter extends Property {
    /**
     * Fixed at construction; 0 to 5 pick a branch, and every other int falls to the clip-bounds
     * default.
     */
    public final int kind;

    public MultiPropertyAdapter(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(Object object) {
        switch (kind) {
            case 0:
                // The cast still runs, so a wrong object type throws ClassCastException even
                // though null is returned.
                BoundsHolder topLeftHolder = (BoundsHolder) object;
                return null;
            case 1:
                BoundsHolder bottomRightHolder = (BoundsHolder)object;
                return null;
            case 2:
                View bottomRightView = (View)object;
                return null;
            case 3:
                View topLeftView = (View)object;
                return null;
            case 4:
                View movedView = (View)object;
                return null;
            case 5:
                View alphaView = (View)object;
                return ViewUtils.impl.getTransitionAlpha(alphaView);
            default:
                View clipView = (View) object;
                return ViewCompat.getClipBounds(clipView);
        }
    }

    @Override
    public void set(Object object, Object value) {
        switch (kind) {
            case 0:
                BoundsHolder topLeftHolder = (BoundsHolder) object;
                PointF topLeft = (PointF) value;
                // Coordinates are rounded, not truncated: a PointF of (10.6, 4.2) gives left 11
                // and top 4.
                topLeftHolder.left = Math.round(topLeft.x);
                topLeftHolder.top = Math.round(topLeft.y);
                // Bounds are applied once both corners have been set
                if (++topLeftHolder.topLeftCalls == topLeftHolder.bottomRightCalls) {
                    // Example: setting top-left first makes topLeftCalls 1 against
                    // bottomRightCalls 0, so nothing is applied; the next bottom-right call raises
                    // that counter to 1, the counts match, and all four edges go to the view.
                    ViewUtils.setLeftTopRightBottom(topLeftHolder.view, topLeftHolder.left, topLeftHolder.top, topLeftHolder.right, topLeftHolder.bottom);
                    // Zeroing both counters starts the pairing over for the next update.
                    topLeftHolder.topLeftCalls = 0;
                    topLeftHolder.bottomRightCalls = 0;
                }
                break;
            case 1:
                BoundsHolder bottomRightHolder = (BoundsHolder)object;
                PointF bottomRight = (PointF)value;
                bottomRightHolder.right = Math.round(bottomRight.x);
                bottomRightHolder.bottom = Math.round(bottomRight.y);
                if (bottomRightHolder.topLeftCalls == ++bottomRightHolder.bottomRightCalls) {
                    ViewUtils.setLeftTopRightBottom(bottomRightHolder.view, bottomRightHolder.left, bottomRightHolder.top, bottomRightHolder.right, bottomRightHolder.bottom);
                    bottomRightHolder.topLeftCalls = 0;
                    bottomRightHolder.bottomRightCalls = 0;
                }
                break;
            case 2:
                View bottomRightView = (View)object;
                PointF bottomRightPoint = (PointF)value;
                // Left and top are read from the view itself, so only the right and bottom edges
                // move.
                ViewUtils.setLeftTopRightBottom(bottomRightView,bottomRightView.getLeft(), bottomRightView.getTop(), Math.round(bottomRightPoint.x), Math.round(bottomRightPoint.y));
                break;
            case 3:
                View topLeftView = (View)object;
                PointF topLeftPoint = (PointF)value;
                ViewUtils.setLeftTopRightBottom(topLeftView,Math.round(topLeftPoint.x), Math.round(topLeftPoint.y), topLeftView.getRight(), topLeftView.getBottom());
                break;
            case 4:
                View movedView = (View)object;
                PointF position = (PointF)value;
                int left = Math.round(position.x);
                int top = Math.round(position.y);
                // Size is kept: a view 100 wide and 50 high set to (20.4, 30.6) gets left 20, top
                // 31, right 120 and bottom 81.
                ViewUtils.setLeftTopRightBottom(movedView,left, top, left + movedView.getWidth(), top + movedView.getHeight());
                break;
            case 5:
                View alphaView = (View)object;
                // The value must be a Float; it is unboxed here.
                float alpha = (float)value;
                ViewUtils.impl.setTransitionAlpha(alphaView,alpha);
                break;
            default:
                View clipView = (View)object;
                Rect clipBounds = (Rect)value;
                ViewCompat.setClipBounds(clipView,clipBounds);
        }
    }
}
