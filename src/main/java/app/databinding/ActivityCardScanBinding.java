/*
 * Holds the four card-scan views a subclass passes in, as final fields set once in the
 * constructor, beside the root view that ViewDataBinding keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_card_scan (generated): the views the card-scan screen uses. */
public abstract class ActivityCardScanBinding extends ViewDataBinding {
    public final View guideView;
    public final TextView actionText;
    public final ImageButton actionButton;
    public final PreviewView previewView;

    /**
     * The component and localFieldCount go to ViewDataBinding unchanged; the one subclass shown
     * passes null and 0.
     */
    protected ActivityCardScanBinding(Object component, View root, int localFieldCount, View guideView,
                                      TextView actionText, ImageButton actionButton, PreviewView previewView) {
        super(component, root, localFieldCount);
        this.guideView = guideView;
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.previewView = previewView;
    }
}
