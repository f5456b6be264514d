/*
 * A Dialog that only passes its context and theme resource on to Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

public final class PlainDialog extends Dialog {

    public PlainDialog(Context context, int themeResID) {
        super(context, themeResID);
    }
}
