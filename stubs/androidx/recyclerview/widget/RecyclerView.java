// Stand-in for RecyclerView's Adapter and ViewHolder, as ViewPager2 uses them.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public final class RecyclerView {
    private RecyclerView() {}

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * Accepts a null itemView, which RecyclerView rejects with IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
