// Stand-in for ViewPager2: shows the adapter's current page and tells its callbacks of page changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {}
    }

    public RecyclerView.Adapter getAdapter() { return adapter; }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage();
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, whereas ViewPager2 clamps them to the first or last
        // page.
        if (adapter == null || item < 0 || item >= adapter.getItemCount() || item == currentItem) return;
        currentItem = item;
        showPage();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
        if (adapter != null && adapter.getItemCount() > 0) callback.onPageSelected(currentItem);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        removeAllViews();
        if (adapter == null || adapter.getItemCount() == 0) return;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, currentItem);
        addView(holder.itemView);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(currentItem);
    }
}
