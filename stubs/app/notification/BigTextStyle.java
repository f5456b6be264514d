// Stand-in for AndroidX NotificationCompat.BigTextStyle with its text public: the framework's Notification.BigTextStyle.
package app.notification;

import android.app.Notification;

public final class BigTextStyle extends Style {
    public CharSequence bigText;

    @Override
    Notification.Style toFramework() {
        return new Notification.BigTextStyle().bigText(bigText);
    }
}
