/*
 * Click actions for permission prompts, with kind choosing the button: kinds 0 and 2 behave alike,
 * refusing any pending WebView file request, showing a toast and running the activity's
 * denyAction; kind 1 clears dialogShown and finishes the activity; any other kind refuses the
 * pending request and opens this app's settings page through permissionLauncher.
 */
package app.ui;

import app.push2.AppLog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A pending chooser is answered with null, meaning nothing was picked, and cleared
                // so it is answered only once.
                if (activity.filePathCallback != null) {
                    activity.filePathCallback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
                AppLog.showToast(activity, "권한 거부 시 기능 이용이 불가합니다.");
                activity.denyAction.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.dialogShown = false;
                activity.finish();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.filePathCallback != null) {
                    activity.filePathCallback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
                AppLog.showToast(activity, "권한 거부 시 기능 이용이 불가합니다.");
                activity.denyAction.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.filePathCallback != null) {
                    activity.filePathCallback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: Uri built from the app's own package name points the settings
                // screen at this app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // The settings screen opens through the activity's permissionLauncher rather than
                // a plain startActivity, so its return reaches that launcher's callback.
                activity.permissionLauncher.launch(intent);
                return;
        }
    }
}
