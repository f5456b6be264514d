/*
 * Shows or hides the activity's LoadingDialog as a Runnable, with kind choosing the action: 0
 * shows it and starts its frame animation, 1 only checks that the activity is non-null, any other
 * kind dismisses it. Since these calls touch dialogs, the runnable must run on the main thread.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingAnimationRunnable implements Runnable {
    /**
     * Selects the action in run; fixed at construction.
     */
    public final int kind;
    public final BaseActivity activity;

    public LoadingAnimationRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadingDialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    Dialog dialog = loadingDialog.dialog;
                    boolean showing = dialog != null && dialog.isShowing();
                    boolean hidden = true;
                    // A dialog already showing skips the block; a null inner dialog counts as
                    // hidden, so the branch is still entered, nothing is shown, yet the animation
                    // may start.
                    if (showing) {
                        hidden = false;
                    }
                    // already visible: nothing to show
                    if (!hidden) {
                        loadingDialog = null;
                    }
                    if (loadingDialog != null) {
                        try {
                            Dialog dialogToShow = loadingDialog.dialog;
                            if (dialogToShow != null) {
                                dialogToShow.show();
                            }

                            AnimationDrawable animationDrawable = loadingDialog.animation;
                            if (animationDrawable != null) {
                                // A running animation is left alone rather than restarted.
                                if (animationDrawable.isRunning()) {
                                    animationDrawable = null;
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.start();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from showing or starting is printed and swallowed, so
                            // the runnable never fails its caller.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return;
            default:
                LoadingDialog shownLoadingDialog = activity.loadingDialog;
                if (shownLoadingDialog != null) {
                    Dialog shownDialog = shownLoadingDialog.dialog;
                    // Dismisses only when the inner dialog exists and is showing; otherwise the
                    // LoadingDialog is left untouched.
                    if (shownDialog == null || !shownDialog.isShowing()) {
                        shownLoadingDialog = null;
                    }
                    if (shownLoadingDialog != null) {
                        shownLoadingDialog.dismiss();
                    }
                }
                return;
        }
    }
}
