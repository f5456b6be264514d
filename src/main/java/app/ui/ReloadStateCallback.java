package app.ui;

import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;
import com.jalvebex.app.kwangdongmart.ui.GateActivity;

public final class ReloadStateCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final kotlin.jvm.functions.Function1 target;

    public ReloadStateCallback(kotlin.jvm.internal.Lambda function, int kind) {
        this.kind = kind;
        this.target = (kotlin.jvm.functions.Function1) function;
    }

    @Override
    public final void onSuccess(Object value) {
        kotlin.jvm.functions.Function1 fn = target;
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
            case 1:
                int cardScanCode = CardScanActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
            default:
                int gateCode = GateActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
        }
    }
}
