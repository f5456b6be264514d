/*
 * Adapts a Kotlin one-argument function to a Play services OnSuccessListener; every kind takes the
 * same path, handing the task result to the function.
 */
package app.ui;

public final class SuccessListenerAdapter implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final kotlin.jvm.functions.Function1 target;

    public SuccessListenerAdapter(kotlin.jvm.internal.Lambda function, int kind) {
        this.kind = kind;
        // The lambda must also implement Function1, or this cast throws ClassCastException during
        // construction.
        this.target = (kotlin.jvm.functions.Function1) function;
    }

    @Override
    public final void onSuccess(Object value) {
        kotlin.jvm.functions.Function1 fn = target;
        // The null check throws if target is null, before invoke runs.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fn, "$tmp0");
                fn.invoke(value);
                return;
        }
    }
}
