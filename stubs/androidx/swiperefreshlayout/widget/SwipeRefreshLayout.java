// Stand-in for AndroidX's SwipeRefreshLayout: a pull down past the threshold, with the page at its
// top, starts the refresh spinner and calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 64 * context.getResources().getDisplayMetrics().density;
        spinnerPaint.setColor(0xFF1E5BB8);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    public boolean isRefreshing() { return refreshing; }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    private boolean childAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // Ignores isEnabled(), unlike SwipeRefreshLayout, which does not start a refresh while
        // disabled.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && childAtTop()
                && event.getY() - downY > threshold;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY > threshold) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A plain filled circle stands in for the animated progress spinner.
        if (refreshing) canvas.drawCircle(getWidth() / 2f, threshold / 2f, threshold / 4f, spinnerPaint);
    }
}
