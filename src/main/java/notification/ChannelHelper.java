/*
 * Creates a minimum-importance channel with no badge, builds an empty-titled notification with the
 * app icon on it, and passes it to startForeground under id 1. NotificationChannel exists only
 * from API 26, so this must not run on older releases.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;

/**
 * API 26+: creates the UPNS service channel and puts the service in the foreground on it.
 */
public final class ChannelHelper {
    public static final String CHANNEL_ID = "UPNS_SERVICE";

    public static void createChannel(Service service) {
        // "notification" is the literal value of Context.NOTIFICATION_SERVICE.
        NotificationManager manager = (NotificationManager) service.getSystemService("notification");
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Push service", NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        // Creating a channel that already exists with the same id is allowed, so this can run on
        // every service start.
        manager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(service, CHANNEL_ID)
                .setContentTitle("")
                .setSmallIcon(service.getApplicationInfo().icon);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // From API 31 the system may delay showing a foreground-service notification;
            // IMMEDIATE asks it to show the notification at once.
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }
        service.startForeground(1, builder.build());
    }
}
