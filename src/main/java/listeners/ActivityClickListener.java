/*
 * Kinds other than 2 just close the activity. Kind 2 advances the onboarding pager and, past the
 * last page, closes onboarding with RESULT_OK.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.jalvebex.app.kwangdongmart.ui.OnboardingActivity;

import databinding.OnboardingBinding;

/** 0/1: the blocked-device dialog's OK closes the gate or intro screen; 2: onboarding's next button. */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            activity.finish();
            return;
        }
        // This cast holds only because kind 2 is attached to an OnboardingActivity.
        OnboardingBinding binding = ((OnboardingActivity) activity).bindingHolder.getValue();
        // With six pages: on index 4, next is 5 and the pager moves. On index 5, next is 6, which
        // equals the count, so the result is set and the screen closes.
        int next = binding.pager.getCurrentItem() + 1;
        if (next < binding.pager.getAdapter().getItemCount()) {
            binding.pager.setCurrentItem(next);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
