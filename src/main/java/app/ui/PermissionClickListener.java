package app.ui;

import app.push2.AppLog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import p4.e;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public PermissionClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseActivity this$0 = activity;
                e.f(this$0, "this$0");
                ValueCallback valueCallback = this$0.filePathCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    this$0.filePathCallback = null;
                }
                AppLog.showToast(this$0, "권한 거부 시 기능 이용이 불가합니다.");
                this$0.denyAction.f();
                return;
            case 1:
                BaseActivity this$02 = activity;
                e.f(this$02, "this$0");
                this$02.dialogShown = false;
                this$02.finish();
                return;
            case 2:
                BaseActivity this$03 = activity;
                e.f(this$03, "this$0");
                ValueCallback valueCallback1 = this$03.filePathCallback;
                if (valueCallback1 != null) {
                    valueCallback1.onReceiveValue(null);
                    this$03.filePathCallback = null;
                }
                AppLog.showToast(this$03, "권한 거부 시 기능 이용이 불가합니다.");
                this$03.denyAction.f();
                return;
            default:
                BaseActivity this$04 = activity;
                e.f(this$04, "this$0");
                ValueCallback valueCallback2 = this$04.filePathCallback;
                if (valueCallback2 != null) {
                    valueCallback2.onReceiveValue(null);
                    this$04.filePathCallback = null;
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", this$04.getPackageName(), null);
                intent.setData(fromParts);
                this$04.permissionLauncher.launch(intent);
                return;
        }
    }
}
