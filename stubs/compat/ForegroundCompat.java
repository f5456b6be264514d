// Stand-in for AndroidX NotificationCompat's API 31 helper: shows the foreground notification at once.
package compat;

import android.app.Notification;

public final class ForegroundCompat {
    public static void setForegroundBehavior(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }
}
