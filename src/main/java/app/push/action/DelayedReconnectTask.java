/*
 * Runnable whose run() carries out one push-service step picked by the int type set at
 * construction. Types 1 and 2 ask the UPNSJobService singleton to reconnect if necessary. Types 3
 * and 4 show a long Toast naming an empty setting. Type 0 calls acquireScreenLock with false only
 * while screenLockHeld is set. Any other value starts UPNSConnectService as a foreground service
 * with the RESTART_PUSHSERVICE action unless keepAlive is set.
 */
package app.push.action;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.internal.DebugLog;

import m.client.push.library.service.UPNSConnectService;
import m.client.push.library.service.UPNSJobService;

import androidx.core.content.ContextCompat;

public final class DelayedReconnectTask implements Runnable {
    public final Context context;
    /** Selects what run() does. */
    public final int type;

    public DelayedReconnectTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    /**
     * Gives the same result as the other constructor; the String argument is not stored.
     */
    public DelayedReconnectTask(int type,Context context,String ignored) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type){
            case 1:
                UPNSJobService.getInstance().onConfigChanged(context,"RECONNECT_IF_NECESSARY");
                break;
            case 2:
                UPNSJobService.getInstance().onConfigChanged(context,"RECONNECT_IF_NECESSARY");
                break;
            case 3:
                Toast.makeText(context,"project number is empty",Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(context,"app-id is empty",Toast.LENGTH_LONG).show();
                break;
            case 0:
                if (UPNSJobService.getInstance().screenLockHeld) {
                    UPNSJobService.getInstance().acquireScreenLock(context, false);
                    DebugLog.logVerbose("SCREEN OFF");
                }
                break;
            // Reached for every type outside 0 to 4, negative values included.
            default:
                if (!UPNSJobService.getInstance().keepAlive){
                    ContextCompat.startForegroundService(context,new Intent(context, UPNSConnectService.class).setAction(".RESTART_PUSHSERVICE"));
                    UPNSJobService.getInstance().acquireScreenLock(context, true);
                }
        }

    }
}
