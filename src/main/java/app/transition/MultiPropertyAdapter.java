package app.transition;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import views.TagMap;
import views.ViewCompat;

import java.util.WeakHashMap;

/**
 * Property whose get and set behaviour is chosen by {@code kind}.
 */
public final class MultiPropertyAdapter extends Property {
    /**
     * 0 and 1 set the top-left and bottom-right of a BoundsHolder, 2 sets right and bottom, 3 sets
     * left and top, 4 moves the view, 5 is transition alpha, and any other value is clip bounds.
     */
    public final int kind;

    public MultiPropertyAdapter(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(Object object) {
        // Kinds 0 to 4 return null, so only alpha and clip bounds can supply a current value.
        switch (kind) {
            case 0:
                BoundsHolder topLeftHolder = (BoundsHolder) object;
                return null;
            case 1:
                BoundsHolder bottomRightHolder = (BoundsHolder)object;
                return null;
            case 2:
                View topLeftView = (View)object;
                return null;
            case 3:
                View bottomRightView = (View)object;
                return null;
            case 4:
                View topLeftCalculatedView = (View)object;
                return null;
            case 5:
                View alphaView = (View)object;
                return ViewUtils.impl.getTransitionAlpha(alphaView);
            default:
                View clipView = (View) object;
                WeakHashMap viewMap = TagMap.viewMap;
                return ViewCompat.getClipBounds(clipView);
        }
    }

    @Override
    public void set(Object object, Object value) {
        switch (kind) {
            case 0:
                BoundsHolder boundsHolder = (BoundsHolder) object;
                PointF topLeft = (PointF) value;
                // Math.round rounds half up: 10.5 gives 11 and -10.5 gives -10.
                boundsHolder.left = Math.round(topLeft.x);
                boundsHolder.top = Math.round(topLeft.y);
                // Bounds are applied once both corners have been set
                if (++boundsHolder.topLeftCalls == boundsHolder.bottomRightCalls) {
                    ViewUtils.setLeftTopRightBottom(boundsHolder.view, boundsHolder.left, boundsHolder.top, boundsHolder.right, boundsHolder.bottom);
                    boundsHolder.topLeftCalls = 0;
                    boundsHolder.bottomRightCalls = 0;
                }
                break;
            case 1:
                BoundsHolder boundsHolder1 = (BoundsHolder)object;
                PointF bottomRight = (PointF)value;
                boundsHolder1.right = Math.round(bottomRight.x);
                boundsHolder1.bottom = Math.round(bottomRight.y);
                // E.g. a top-left call makes the counts 1 and 0, this call makes them 1 and 1,
                // which applies the bounds and resets both to 0.
                if (boundsHolder1.topLeftCalls == ++boundsHolder1.bottomRightCalls) {
                    ViewUtils.setLeftTopRightBottom(boundsHolder1.view, boundsHolder1.left, boundsHolder1.top, boundsHolder1.right, boundsHolder1.bottom);
                    boundsHolder1.topLeftCalls = 0;
                    boundsHolder1.bottomRightCalls = 0;
                }
                break;
            case 2:
                View topLeftView = (View)object;
                PointF topLeftPoint = (PointF)value;
                // The view's current left and top are kept; the point becomes right and bottom, so
                // the size changes.
                ViewUtils.setLeftTopRightBottom(topLeftView,topLeftView.getLeft(), topLeftView.getTop(), Math.round(topLeftPoint.x), Math.round(topLeftPoint.y));
                break;
            case 3:
                View bottomRightView = (View)object;
                PointF bottomRightPoint = (PointF)value;
                // The point becomes left and top while right and bottom are kept, so the size
                // changes.
                ViewUtils.setLeftTopRightBottom(bottomRightView,Math.round(bottomRightPoint.x), Math.round(bottomRightPoint.y), bottomRightView.getRight(), bottomRightView.getBottom());
                break;
            case 4:
                View topLeftCalculatedView = (View)object;
                PointF topLeftpoint = (PointF)value;
                int left = Math.round(topLeftpoint.x);
                int top = Math.round(topLeftpoint.y);
                // Moves the view and keeps its size: point (10, 20) on a 100x50 view gives bounds
                // (10, 20, 110, 70).
                ViewUtils.setLeftTopRightBottom(topLeftCalculatedView,left, top, left + topLeftCalculatedView.getWidth(), top + topLeftCalculatedView.getHeight());
                break;
            case 5:
                View alphaView = (View)object;
                // value must be a non-null Float; anything else throws on cast or unboxing.
                float alpha = (float)value;
                ViewUtils.impl.setTransitionAlpha(alphaView,alpha);
                break;
            default:
                View clipView = (View)object;
                Rect clipBounds = (Rect)value;
                WeakHashMap viewMap = TagMap.viewMap;
                ViewCompat.setClipBounds(clipView,clipBounds);
        }
    }
}
