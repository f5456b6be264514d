/*
 * Shows a message with one or two buttons in a non-cancelable AlertDialog built from an inflated
 * layout. Each button gets a DialogButtonListener whose mode chooses which of the stored click
 * listeners runs before the dialog is dismissed. showDialog adds the fragment through a fragment
 * transaction. The fragment manager then calls onCreateDialog to build the dialog.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvebex.app.kwangdongmart.R;


public final class ConfirmDialogFragment extends DialogFragment {

    public final String message;
    /**
     * Label for the positive button. When it is null, the dialog_confirm string resource is used.
     */
    public final String confirmText;
    /**
     * Label for the negative button, used only in two-button mode. When it is null, the
     * dialog_cancel string resource is used.
     */
    public final String cancelText;
    /**
     * Runs for the single button, and for the positive button in two-button mode.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Runs only for the negative button, which is visible only when twoButtons is true.
     */
    public final View.OnClickListener secondClickListener;
    public final boolean twoButtons;


    /** For the fragment manager, which re-creates a fragment through this constructor. */
    public ConfirmDialogFragment() {
        // All values are null and false, so a re-created fragment shows one button with the
        // default confirm label, no message and no listener.
        this(null, null, null, null, null, false);
    }

    public ConfirmDialogFragment(
            String message,
            String confirmText,
            String cancelText,
            View.OnClickListener firstClickListener,
            View.OnClickListener secondClickListener,
            boolean twoButtons
    ) {
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.firstClickListener = firstClickListener;
        this.secondClickListener = secondClickListener;
        this.twoButtons = twoButtons;
    }

    /**
     * Inflates dialog_confirm and checks the required child views in a fixed order. The first
     * lookup that returns null skips the nested blocks and falls through to the exception.
     */
    @Override
    public final Dialog onCreateDialog() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_confirm, null, false);

        // id is reassigned before each lookup. After a failed lookup it still names the missing
        // view, and the exception message reports that view.
        int id = R.id.button_negative;
        Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);

        if (negativeButton != null) {
            id = R.id.button_positive;
            Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);

            if (positiveButton != null) {
                id = R.id.dialog_view;
                ConstraintLayout constraintLayout =
                        (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                if (constraintLayout != null) {
                    id = R.id.txt_notif_m;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (messageView != null) {

                        // The layout's root is itself a ConstraintLayout, and it becomes the
                        // dialog's custom view.
                        ConstraintLayout layout = (ConstraintLayout) rootView;

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                requireActivity(),
                                R.style.AppDialog
                        );

                        // Setting the builder's view parameter directly makes create() place the
                        // inflated layout inside the dialog.
                        builder.P.mView = layout;

                        AlertDialog dialog = builder.create();

                        // Back presses and outside touches cannot close the dialog. The fragment's
                        // cancelable flag and any dialog it already holds are cleared as well, so
                        // closing is left to the buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        mCancelable = false;
                        Dialog dialogRef = mDialog;
                        if (dialogRef != null) {
                            dialogRef.setCancelable(false);
                        }

                        messageView.setText(message);

                        // In single-button mode only the positive button is used, and the negative
                        // one is hidden. cancelText and secondClickListener are ignored.
                        if (!twoButtons) {

                            String text = confirmText;
                            if (text == null) {
                                text = requireContext().getResources()
                                        .getString(R.string.dialog_confirm);
                            }

                            positiveButton.setText(text);

                            // Mode 0 runs firstClickListener and then dismisses the dialog.
                            positiveButton.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 0));

                            negativeButton.setVisibility(View.GONE);

                        } else {

                            String cancel = cancelText;
                            if (cancel == null) {
                                cancel = requireContext().getResources()
                                        .getString(R.string.dialog_cancel);
                            }

                            String confirm = confirmText;
                            if (confirm == null) {
                                confirm = requireContext().getResources()
                                        .getString(R.string.dialog_confirm);
                            }

                            negativeButton.setText(cancel);
                            positiveButton.setText(confirm);

                            // Mode 1 runs secondClickListener. Mode 2 on the positive button runs
                            // firstClickListener. Each mode then dismisses the dialog.
                            negativeButton.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 1));

                            positiveButton.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 2));
                        }

                        return dialog;
                    }
                }
            }
        }

        // Reached only when a lookup returned null. The resource name of the last id tried is
        // appended to the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)
                )
        );
    }

    /**
     * Adds this fragment under the given tag with container id 0, so it is attached to no view
     * container. The true argument commits while allowing state loss, as commitAllowingStateLoss
     * does.
     */
    public final void showDialog(FragmentManager fragmentManager, String tag) {

        BackStackRecord transaction =
                new BackStackRecord(fragmentManager);

        transaction.doAddOp(0, this, tag, 1);

        transaction.commitInternal(true);
    }
}
