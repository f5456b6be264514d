// Stand-in for androidx.transition's ViewUtils (and its ViewUtilsApi29 impl): hands on to the View methods.
package app.transition;

import android.view.View;

public final class ViewUtils {
    public static final ViewUtils impl = new ViewUtils();

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
