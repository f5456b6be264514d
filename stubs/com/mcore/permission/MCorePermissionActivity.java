// Stand-in for the MCore Permission library's permission screen: asks for the "permissions" extra, then tells the next listener queued in listeners and closes.
package com.mcore.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayDeque;

public class MCorePermissionActivity extends Activity {
    public static ArrayDeque<PermissionListener> listeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0) {
            finishWith(true);
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        PermissionListener listener = listeners == null ? null : listeners.poll();
        if (listener != null) {
            listener.onPermissionResult(granted);
        }
        finish();
    }
}
