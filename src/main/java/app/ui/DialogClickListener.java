/*
 * Click handler shared by two dialogs, with kind fixing what owner and extra hold. Kind 0 takes a
 * BaseActivity and a reload function: it clears dialogShown and reruns the reload. Any other kind
 * takes the showing PlainDialog and a Context and swaps that dialog for a fresh non-cancelable
 * push-consent dialog.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.dialog.PlainDialog;
import app.dialog.PushConsentListener;
import app.push2.ContextGuard;

import com.jalvebex.app.kwangdongmart.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DialogClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseActivity activity = (BaseActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.functions.Function0 onReload = (kotlin.jvm.functions.Function0) extra;
                Intrinsics.checkNotNullParameter(onReload, "$onReload");
                // dialogShown is cleared before reloading so the activity may show its dialog
                // again later.
                activity.dialogShown = false;
                onReload.invoke();
                return;
            default:
                PlainDialog shownDialog = (PlainDialog) owner;
                Intrinsics.checkNotNullParameter(shownDialog, "this$0");
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(context, "$context");
                if (view != null) {
                    // A null view, a dialog no longer showing or a context that ContextGuard
                    // reports as not ready all leave the click without effect.
                    if (shownDialog.isShowing() && ContextGuard.isReady(context)) {
                        // replace this dialog with a fresh one
                        PlainDialog dialog = new PlainDialog(context, R.style.AppDialog);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_push_consent);
                        Button button = (Button) dialog.findViewById(R.id.btn_push_confirm);
                        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.chk_push_deny);
                        // The confirm button gets a PushConsentListener over the new dialog, the
                        // context and the deny checkbox.
                        button.setOnClickListener(new PushConsentListener(dialog, context, checkBox));
                        dialog.show();
                        // The old dialog is dismissed only after its replacement is shown.
                        shownDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
