package app.dialog;

import builder.PopupDialogBuilder;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.D_2;
import androidx.fragment.app.k_2;

import com.jalvebex.app.kwangdongmart.R;

import popup.PopupDialog;
import popup.PopupParams;

/**
 * Non-cancelable message dialog with either one button or a cancel/confirm pair; null button texts
 * fall back to string resources.
 */
public final class ConfirmDialogFragment extends k_2 {

    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public final boolean twoButtons;


    /** For the fragment manager, which re-creates a fragment through this constructor. */
    public ConfirmDialogFragment() {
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

    @Override
    public final Dialog I() {
        // Inflated without a parent, so the root becomes the dialog's whole content view.
        View rootView = LayoutInflater.from(k()).inflate(
                2131492914, null, false);

        // Each lookup stores its id before the search so the exception at the end can name the
        // first view that was missing.
        int id = R.id.button_negative;
        Button button1 = (Button) ViewBindings.findChildViewById(rootView, id);

        if (button1 != null) {
            id = R.id.button_positive;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);

            if (button2 != null) {
                id = R.id.dialog_view;
                androidx.constraintlayout.widget.ConstraintLayout constraintLayout =
                        (androidx.constraintlayout.widget.ConstraintLayout)
                                ViewBindings.findChildViewById(rootView, id);

                if (constraintLayout != null) {
                    id = R.id.txt_notif_m;
                    TextView txtNotifM = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtNotifM != null) {

                        // The root view itself is a ConstraintLayout in this layout.
                        ConstraintLayout layout = (ConstraintLayout) rootView;

                        PopupDialogBuilder builder = new PopupDialogBuilder(
                                C(),
                                2131886356
                        );

                        ((PopupParams) builder.params).view = layout;

                        PopupDialog dialog = builder.create();

                        // Both touch-outside and back-key cancel are off, so the only way out is a
                        // button that dismisses.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        // Cancelable is also cleared on the fragment side and on any dialog it
                        // already holds; otherwise the fragment could still cancel it.
                        z0 = false;
                        Dialog dialogRef = E0;
                        if (dialogRef != null) {
                            dialogRef.setCancelable(false);
                        }

                        txtNotifM.setText(message);

                        // Single-button mode reuses the positive button for the confirm text and
                        // hides the negative one.
                        if (!twoButtons) {

                            String text = confirmText;
                            if (text == null) {
                                text = D().getResources()
                                        .getString(2131820605);
                            }

                            button2.setText(text);

                            button2.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 0));

                            // GONE rather than INVISIBLE so the hidden button takes no space in
                            // the layout.
                            button1.setVisibility(View.GONE);

                        } else {

                            String cancel = cancelText;
                            if (cancel == null) {
                                cancel = D().getResources()
                                        .getString(2131820604);
                            }

                            String confirm = confirmText;
                            if (confirm == null) {
                                confirm = D().getResources()
                                        .getString(2131820605);
                            }

                            button1.setText(cancel);
                            button2.setText(confirm);

                            // Cancel maps to secondClickListener and confirm to
                            // firstClickListener, the same listener the single button uses.
                            button1.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 1));

                            button2.setOnClickListener(
                                    new DialogButtonListener(this, dialog, 2));
                        }

                        return dialog;
                    }
                }
            }
        }

        // Reached only when one of the four required views is absent; the message names that
        // view's resource id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)
                )
        );
    }

    /**
     * Adds this fragment under tag and commits it, allowing state loss, instead of going through
     * the usual show path.
     */
    public final void showDialog(D_2 fragmentManager, String tag) {

        androidx.fragment.app.a transaction =
                new androidx.fragment.app.a(fragmentManager);

        transaction.e(0, this, tag, 1);

        transaction.d(true);
    }
}
