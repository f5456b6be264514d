/*
 * Maps the card-scan layout's view ids to slots and passes the four views it is built with up to
 * the parent. Binding only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.jalvebex.app.kwangdongmart.R;

/** Generated binding of activity_card_scan: the indices of its views in the bindings array. */
public class ActivityCardScanBindingImpl extends ActivityCardScanBinding {
    /**
     * Slots run 1 to 7, one per id. Only four of these views are kept as fields.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.contentLayout, 1);
        viewsWithIds.put(R.id.titleText, 2);
        viewsWithIds.put(R.id.actionButton, 3);
        viewsWithIds.put(R.id.previewContainer, 4);
        viewsWithIds.put(R.id.previewView, 5);
        viewsWithIds.put(R.id.guideView, 6);
        viewsWithIds.put(R.id.actionText, 7);
    }

    /**
     * -1L has every bit set, so everything counts as dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityCardScanBindingImpl(View root, View guideView, TextView actionText, ImageButton actionButton,
                                       PreviewView previewView) {
        // With 0 observed fields, nothing here can mark the binding dirty again.
        super(null, root, 0, guideView, actionText, actionButton, previewView);
    }

    @Override
    public void executeBindings() {
        // The reset runs under the object's lock, and afterwards no flag is left pending.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
