/*
 * Shared base of the app's screens that keeps one pending permission request at a time.
 * requestPermissionsWithAction stores the permissions and the grant and deny actions in fields. It
 * runs the grant action at once when every permission is held, and otherwise asks the system,
 * whose answer comes back to onRequestPermissionsResult. A refusal there opens a dialog whose
 * retry button reruns the stored request through RetryPermissionListener. The five result
 * launchers are registered as fields, so they exist before the activity starts, as
 * registerForActivityResult requires.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContract;

import app.dialog.ConfirmDialogFragment;
import app.dialog.LoadingDialog;

/**
 * Base of the app's screens: result launchers for settings, contacts, file choosers and the card
 * scan, the runtime-permission flow with its retry/cancel/settings dialog, the network check and
 * its reload prompt, the message dialog and "back again to exit".
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Guards the network prompt; showConfirmDialog sets it and never clears it, so it shows no
     * further prompt until something else resets the flag.
     */
    public boolean dialogShown;
    /**
     * The last requested permissions and actions; a later request overwrites them, and
     * onRequestPermissionsResult and the retry dialog read these rather than anything tied to the
     * request code.
     */
    public String[] permissions = new String[0];
    public kotlin.jvm.functions.Function0 grantAction = NoOpAction.INITIAL_GRANT;
    public kotlin.jvm.functions.Function0 denyAction = NoOpAction.INITIAL_DENY;
    public String contactName = "";
    public String contactPhone = "";
    public String callbackName = "";
    public String imagePath = "";
    public ValueCallback filePathCallback;
    public LoadingDialog loadingDialog;
    public long backPressedTime;

    public final ActivityResultLauncher<Object> permissionLauncher =
            registerForActivityResult(new ActivityResultHandler(this, 0), new ActivityResultContract(2));
    public final ActivityResultLauncher<Object> contactsLauncher =
            registerForActivityResult(new ActivityResultHandler(this, 1), new ActivityResultContract(2));
    public final ActivityResultLauncher<Object> fileChooserLauncher =
            registerForActivityResult(new ActivityResultHandler(this, 2), new ActivityResultContract(2));
    public final ActivityResultLauncher<Object> cameraLauncher =
            registerForActivityResult(new ActivityResultHandler(this, 3), new ActivityResultContract(2));
    public final ActivityResultLauncher<Object> cardScanLauncher =
            registerForActivityResult(new ActivityResultHandler(this, 4), new ActivityResultContract(2));

    /**
     * Fills in the deny action: bit 8 of defaults picks DEFAULT_DENY, otherwise the activity's
     * current denyAction is kept; for example defaults 8 ignores whatever deny action was stored
     * before.
     */
    public static void requestPermissionsWithAction(BaseActivity activity, String[] permissions, int requestCode,
                                                    kotlin.jvm.functions.Function0 grantAction, int defaults) {
        activity.requestPermissionsWithAction(permissions, requestCode, grantAction,
                (defaults & 8) != 0 ? NoOpAction.DEFAULT_DENY : activity.denyAction);
    }

    public void requestPermissionsWithAction(String[] permissions, int requestCode, kotlin.jvm.functions.Function0 grantAction, kotlin.jvm.functions.Function0 denyAction) {
        this.permissions = permissions;
        this.grantAction = grantAction;
        this.denyAction = denyAction;
        // Granted only if every permission is held; an empty array counts as granted and runs the
        // grant action without asking the system.
        boolean granted = true;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) grantAction.invoke();
        else requestPermissions(permissions, requestCode);
    }

    public void requestAppPermissions(String[] permissions, int requestCode) {
        requestPermissionsWithAction(permissions, requestCode, NoOpAction.DEFAULT_GRANT, NoOpAction.DEFAULT_DENY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            grantAction.invoke();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        // Only the first permission decides which dialog appears, and setCancelable(false) keeps
        // back presses and outside taps from dismissing it.
        if (permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
            // Denied once: offer to ask again
            builder.setMessage("기능을 이용하려면 권한을 허용해 주세요.")
                    .setPositiveButton("다시 요청", (dialog, which) -> new RetryPermissionListener(this, requestCode).onClick(null))
                    .setNegativeButton("취소", (dialog, which) -> new PermissionClickListener(this, 2).onClick(null));
        } else {
            // Denied for good: only the app settings can grant it now
            builder.setMessage("설정에서 권한을 허용해 주세요.")
                    .setPositiveButton("설정", (dialog, which) -> new PermissionClickListener(this, 3).onClick(null))
                    .setNegativeButton("취소", (dialog, which) -> new PermissionClickListener(this, 0).onClick(null));
        }
        builder.show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both report unavailable.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void showConfirmDialog(kotlin.jvm.functions.Function0 onReload) {
        if (dialogShown) return;
        dialogShown = true;
        new ConfirmDialogFragment("네트워크 연결을 확인해 주세요.", "다시 시도", "종료",
                new DialogClickListener(this, onReload, 0), new PermissionClickListener(this, 1), true)
                .showDialog(getSupportFragmentManager(), "network");
    }

    public void showMessageDialog(String title, String message, View.OnClickListener onConfirm) {
        new ConfirmDialogFragment(title + "\n\n" + message, null, null, onConfirm, null, false)
                .showDialog(getSupportFragmentManager(), "message");
    }

    public void exitOnBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses less than 2000 ms apart finish the screen: presses at 10000 and 11500 exit,
        // while presses at 10000 and 12500 show the hint again and restart the window from 12500.
        if (now - backPressedTime < 2000) {
            finish();
            return;
        }
        backPressedTime = now;
        Toast.makeText(this, "'뒤로' 버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
    }
}
