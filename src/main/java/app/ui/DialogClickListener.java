package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.dialog.PlainDialog;
import app.dialog.PushConsentListener;
import app.push2.ContextGuard;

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
                BaseActivity this$0 = (BaseActivity) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.functions.Function0 onReload = (kotlin.jvm.functions.Function0) extra;
                Intrinsics.checkNotNullParameter(onReload, "$onReload");
                this$0.dialogShown = false;
                onReload.invoke();
                return;
            default:
                PlainDialog this$02 = (PlainDialog) owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(context, "$context");
                if (view != null) {
                    if (this$02.isShowing() && ContextGuard.isReady(context)) {
                        // replace this dialog with a fresh one
                        PlainDialog dialog = new PlainDialog(context, 2131886356);
                        dialog.setCancelable(false);
                        dialog.setContentView(2131492916);
                        View findViewById = dialog.findViewById(2131296358);
                        Button button = (Button) findViewById;
                        CheckBox checkBox = (CheckBox) dialog.findViewById(2131296376);
                        button.setOnClickListener(new PushConsentListener(dialog, context, checkBox));
                        dialog.show();
                        this$02.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
