package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilePermissionClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int requestCode;

    public FilePermissionClickListener(BaseActivity activity, int reqCode) {
        this.activity = activity;
        this.requestCode = reqCode;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseActivity.requestPermissionsWithAction(this$0, this$0.permissions, this.requestCode, this$0.grantAction, 8);
    }
}
