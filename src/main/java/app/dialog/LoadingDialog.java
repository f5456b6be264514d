package app.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

/** The loading dialog of the page's showLoadingBar/hideLoadingBar: the dialog and its animation. */
public final class LoadingDialog {
    public final int kind;
    public AppCompatDialog dialog;
    public ImageView imageView;
    public AnimationDrawable animation;

    public LoadingDialog(int kind) {
        this.kind = kind;
    }

    /**
     * Either part may still be null, for instance before the dialog was built; each is skipped
     * then.
     */
    public void dismiss() {
        if (animation != null) animation.stop();
        if (dialog != null) dialog.dismiss();
    }
}
