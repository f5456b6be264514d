package helper;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import m.client.push.library.service.UPNSConnectService;
import m.client.push.library.service.UPNSJobService;

/**
 * The push handler that FCM messages are dispatched with. A DOZ_DUMMY wake-up starts the UPNS
 * restart service and schedules a reconnect in case the restart does not bring the link up.
 */
public final class PushHelper {
    public static PushHelper instance;
    public final int type;

    public PushHelper(int type) {
        this.type = type;
    }

    /**
     * The restart action is what the connection service gets as its intent action.
     */
    public static void startUpns(PushHelper handler, Context context) {
        // A service started this way must call startForeground within a few seconds, as
        // ChannelHelper does on API 26+.
        ContextCompat.startForegroundService(context, new Intent(context, UPNSConnectService.class).setAction(".RESTART_PUSHSERVICE"));
    }

    /**
     * Backup for when the restart does not bring the link up.
     */
    public static void scheduleRestart(PushHelper handler, Context context) {
        UPNSJobService.getInstance().scheduleReconnect(context, -1);
    }
}
