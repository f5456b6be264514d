/*
 * Sets the chosen layout on the activity and returns a data binding for its root view.
 */
package app.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalvebex.app.kwangdongmart.DataBinderMapperImpl;
import com.jalvebex.app.kwangdongmart.R;

/** Makes an activity's binding: sets its layout (1 card scan, 2 main, 3 onboarding) and binds its views. */
public final class BindingInflater implements kotlin.jvm.functions.Function0 {
    public final Activity activity;
    public final int kind;

    public BindingInflater(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 or 2 falls through to the onboarding layout.
        int layoutId = kind == 1 ? R.layout.activity_card_scan
                : kind == 2 ? R.layout.activity_main : R.layout.activity_onboarding;
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The content frame's first child is the layout root just added by setContentView, so this
        // lookup must come after that call.
        return new DataBinderMapperImpl().getDataBinder(content.getChildAt(0), layoutId);
    }
}
