/*
 * Reruns the activity's stored permission request with its stored grant action and the default
 * deny action.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryPermissionListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int requestCode;

    public RetryPermissionListener(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Bit 8 replaces any stored deny action with DEFAULT_DENY.
        BaseActivity.requestPermissionsWithAction(activity, activity.permissions, this.requestCode, activity.grantAction, 8);
    }
}
