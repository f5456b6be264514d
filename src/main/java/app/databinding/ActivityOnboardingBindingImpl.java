/*
 * Maps the onboarding layout's ten view ids to slots and hands the button, the six indicators and
 * the pager to OnboardingBinding. It stores the activity, and running the bindings only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.ui.OnboardingActivity;

import databinding.OnboardingBinding;

/** Generated binding of activity_onboarding: the indices of its views in the bindings array. */
public class ActivityOnboardingBindingImpl extends OnboardingBinding {
    /**
     * Slots 1 to 10. The tab layout and the guideline have slots but are not passed to the parent.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.pager, 1);
        viewsWithIds.put(R.id.tabLayout, 2);
        viewsWithIds.put(R.id.guideline, 3);
        viewsWithIds.put(R.id.indicator1, 4);
        viewsWithIds.put(R.id.indicator2, 5);
        viewsWithIds.put(R.id.indicator3, 6);
        viewsWithIds.put(R.id.indicator4, 7);
        viewsWithIds.put(R.id.indicator5, 8);
        viewsWithIds.put(R.id.indicator6, 9);
        viewsWithIds.put(R.id.nextButton, 10);
    }

    /**
     * -1L marks every binding dirty until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ActivityOnboardingBindingImpl(View root, Button nextButton, View indicator1, View indicator2, View indicator3,
                                         View indicator4, View indicator5, View indicator6, ViewPager2 pager) {
        // The views go up in the parameter order: button first, six indicators, pager last.
        super(null, root, 0, nextButton, indicator1, indicator2, indicator3, indicator4, indicator5, indicator6, pager);
    }

    @Override
    public void setActivity(OnboardingActivity activity) {
        // The activity field is only assigned. Nothing reacts to the change.
        this.activity = activity;
    }

    @Override
    public void executeBindings() {
        // The flags are reset under the object's lock. No view is touched.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
