// Stand-in for AndroidX's DialogFragment under its shrunk name: I() is onCreateDialog, z0 = mCancelable, E0 = mDialog;
// k()/C()/D() are getContext()/requireActivity()/requireContext(). Once added, the dialog is created and shown.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;

public class k_2 {
    public boolean z0 = true;
    public Dialog E0;
    String tag;
    private FragmentActivity host;

    public Dialog I() {
        return new Dialog(D());
    }

    public final Context k() {
        return host;
    }

    public final FragmentActivity C() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context D() {
        return C();
    }

    void attachAndStart(FragmentActivity activity) {
        host = activity;
        Dialog dialog = I();
        E0 = dialog;
        dialog.setCancelable(z0);
        dialog.show();
    }
}
