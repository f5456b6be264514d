package register;

import android.content.Context;

import app.config.PushManager;

import com.mcore.permission.PermissionListener;

/**
 * Carries on a service-and-user registration once the notification permission screen is done,
 * whatever the answer: the device registers either way.
 */
public final class RegisterCallback implements PermissionListener {
    public final PushManager pushManager;
    public final Context context;
    public final String clientId;
    public final String name;

    public RegisterCallback(PushManager pushManager, Context context, String clientId, String name) {
        this.pushManager = pushManager;
        this.context = context;
        this.clientId = clientId;
        this.name = name;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        PushManager.registerUser(context, clientId, name);
    }
}
