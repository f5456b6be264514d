// Stand-in for AndroidX NotificationCompat.Style: the expanded layout, built as the framework's style.
package app.notification;

import android.app.Notification;

public abstract class Style {
    abstract Notification.Style toFramework();
}
