/*
 * Handles clicks on the confirm dialog's buttons. The mode picks which of the owner's listeners
 * runs, and every mode then dismisses the dialog if it is still showing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {

    /**
     * 0 is the single button, 1 the negative button, and 2 the positive button in two-button mode.
     * Any value other than 1 runs firstClickListener.
     */
    public final int mode;
    public final ConfirmDialogFragment owner;
    public final AlertDialog dialog;

    public DialogButtonListener(ConfirmDialogFragment owner, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The owner's listener runs before dismissal, so it sees the dialog still open.
        switch (this.mode) {
            case 0: {
                View.OnClickListener listener = owner.firstClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }

                // The isShowing check skips dismiss when the dialog was already closed, for
                // example by the listener itself.
                AlertDialog shownDialog = dialog;
                if (!shownDialog.isShowing()) {
                    shownDialog = null;
                }

                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                return;
            }

            case 1: {
                View.OnClickListener listener = owner.secondClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }

                AlertDialog shownDialog = dialog;
                if (!shownDialog.isShowing()) {
                    shownDialog = null;
                }

                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                return;
            }

            default: {
                View.OnClickListener listener = owner.firstClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }

                AlertDialog shownDialog = dialog;
                if (!shownDialog.isShowing()) {
                    shownDialog = null;
                }

                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                return;
            }
        }
    }
}
