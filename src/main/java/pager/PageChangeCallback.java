/*
 * On each page selection, walks the activity's indicator views and gives the one at the selected
 * index the on drawable and every other one the off colour.
 */
package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.ui.OnboardingActivity;

/** Marks the indicator of the onboarding page shown and leaves the others plain. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;

    public PageChangeCallback(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        View[] indicators = activity.indicators;
        for (int i = 0; i < indicators.length; i++) {
            // The loop is bounded by indicators.length. With fewer indicators than pages, no
            // indicator lights on the extra pages.
            indicators[i].setBackgroundResource(i == position ? R.drawable.indicator_on : R.color.indicator_off);
        }
    }
}
