/*
 * Swipe-to-refresh container that records where each touch starts and stops intercepting once the
 * finger has moved sideways farther than the system touch slop, so horizontal drags inside it are
 * not taken as a refresh pull.
 */
package com.jalvebex.app.kwangdongmart.common;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** ── 커스텀 SwipeRefreshLayout (수평 스크롤 시 새로고침 차단) ────────────── */
public final class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels from ViewConfiguration, already scaled for the screen density.
     */
    public final int touchSlop;
    public float startX;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 터치 시작 X 좌표 저장
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 수평 이동이 터치 슬롭보다 크면 새로고침 이벤트 차단
                if (Math.abs(event.getX() - startX) > touchSlop) return false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
