// Stand-in for AndroidX's DialogFragment: once added, the dialog is created and shown.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;

public class DialogFragment {
    public boolean mCancelable = true;
    public Dialog mDialog;
    String tag;
    private FragmentActivity host;

    /**
     * Takes no saved-state Bundle, unlike AndroidX's onCreateDialog(Bundle).
     */
    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    public final Context getContext() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    void attachAndStart(FragmentActivity activity) {
        host = activity;
        Dialog dialog = onCreateDialog();
        mDialog = dialog;
        dialog.setCancelable(mCancelable);
        dialog.show();
    }
}
