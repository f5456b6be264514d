// Stand-in for AppCompat's AppCompatDialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog here; AndroidX's AppCompatDialog works through an AppCompatDelegate.
 */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
