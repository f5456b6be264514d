/*
 * RecyclerView adapter for the onboarding pager. The item count comes from the drawable table,
 * each holder is a full-size image view built in code, and binding sets the drawable for that
 * position.
 */
package listeners;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvebex.app.kwangdongmart.R;

/** The six onboarding pages, one picture each. */
public final class OnboardingPagerAdapter extends RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder> {
    /**
     * Array order is page order. Adding or removing an entry changes getItemCount and the last
     * index that the next button compares against to finish onboarding.
     */
    public static final int[] PAGES = {
            R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3,
            R.drawable.onboarding_4, R.drawable.onboarding_5, R.drawable.onboarding_6
    };

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(ImageView itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(parent.getContext());
        // ViewPager2 requires every page to fill the pager, hence MATCH_PARENT in both directions.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole picture into the page and keeps its aspect ratio, leaving
        // bands rather than cropping.
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(PAGES[position]);
    }
}
