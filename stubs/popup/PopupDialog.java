// Stand-in for AndroidX's AppCompat AlertDialog: the platform's android.app.AlertDialog.
package popup;

import android.app.AlertDialog;
import android.content.Context;

public class PopupDialog extends AlertDialog {
    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
