package app.ui;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingAnimationRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public LoadingAnimationRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity;
        switch (this.kind) {
            case 0:
                baseActivity = this.activity;
                LoadingDialog loadingDialog = baseActivity.loadingDialog;
                if (loadingDialog != null) {
                    Dialog dialog = (androidx.appcompat.app.AppCompatDialog) loadingDialog.dialog;
                    boolean z = dialog != null && dialog.isShowing();
                    boolean z2 = true;
                    if (z) {
                        z2 = false;
                    }
                    // already visible: nothing to show
                    if (!z2) {
                        loadingDialog = null;
                    }
                    if (loadingDialog != null) {
                        try {
                            Dialog dialog2 = (androidx.appcompat.app.AppCompatDialog) loadingDialog.dialog;
                            if (dialog2 != null) {
                                dialog2.show();
                            }

                            AnimationDrawable animationDrawable = (AnimationDrawable) loadingDialog.animation;
                            if (animationDrawable != null) {
                                if (animationDrawable.isRunning()) {
                                    animationDrawable = null;
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 1:
                BaseActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                return;
            default:
                baseActivity = this.activity;
                LoadingDialog loadingDialog2 = baseActivity.loadingDialog;
                if (loadingDialog2 != null) {
                    Dialog dialog3 = (androidx.appcompat.app.AppCompatDialog) loadingDialog2.dialog;
                    if (dialog3 == null || !dialog3.isShowing()) {
                        loadingDialog2 = null;
                    }
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                }
                return;
        }
    }
}
