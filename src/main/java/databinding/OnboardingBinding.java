/*
 * Abstract binding for the onboarding layout: a ViewPager2 of pages, a next button and six
 * indicator views, all filled by the concrete subclass through this constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvebex.app.kwangdongmart.ui.OnboardingActivity;

/** Binding of layout activity_onboarding (the generated ActivityOnboardingBinding). */
public abstract class OnboardingBinding extends ViewDataBinding {
    public final Button nextButton;
    /**
     * The six indicators are separate fields, not an array, so code must pick each one by name.
     */
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final View indicator4;
    public final View indicator5;
    public final View indicator6;
    public final ViewPager2 pager;
    /**
     * The layout's activity variable, assigned through setActivity in the concrete subclass.
     */
    public OnboardingActivity activity;

    protected OnboardingBinding(Object component, View root, int localFieldCount, Button nextButton, View indicator1,
                                View indicator2, View indicator3, View indicator4, View indicator5, View indicator6,
                                ViewPager2 pager) {
        // As in the main binding, localFieldCount gives ViewDataBinding the number of observable
        // fields to track.
        super(component, root, localFieldCount);
        this.nextButton = nextButton;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.indicator5 = indicator5;
        this.indicator6 = indicator6;
        this.pager = pager;
    }

    public abstract void setActivity(OnboardingActivity activity);
}
