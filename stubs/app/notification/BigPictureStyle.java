// Stand-in for AndroidX NotificationCompat.BigPictureStyle: the framework's Notification.BigPictureStyle.
package app.notification;

import android.app.Notification;
import android.graphics.Bitmap;

public final class BigPictureStyle extends Style {
    public Bitmap bigPicture;
    public CharSequence summaryText;

    @Override
    Notification.Style toFramework() {
        // No big content title is set here, unlike AndroidX.
        return new Notification.BigPictureStyle().bigPicture(bigPicture).setSummaryText(summaryText);
    }
}
