// Stand-in for AndroidX's AppCompat AlertDialog.Builder: params hold the custom view; create() builds a popup.PopupDialog with it.
package builder;

import android.content.Context;

import popup.PopupDialog;
import popup.PopupParams;

public final class PopupDialogBuilder {
    public final PopupParams params = new PopupParams();
    private final Context context;
    private final int themeResId;

    public PopupDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public PopupDialog create() {
        PopupDialog dialog = new PopupDialog(context, themeResId);
        if (params.view != null) {
            dialog.setView(params.view);
        }
        return dialog;
    }
}
