// Stand-in for AndroidX NotificationCompat.Builder with its fields public as the receiver sets them (contentTitle, contentText, contentIntent, priority, notification.icon); build() hands on to the framework's Notification.Builder.
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * Set directly, these texts skip the 5120-character cut that NotificationCompat's setters
     * apply through limit.
     */
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public final Notification notification = new Notification();
    public Style style;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Texts longer than 5120 characters are cut, as NotificationCompat does.
    public static CharSequence limit(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public NotificationBuilder setStyle(Style style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Of notification only icon is read; NotificationCompat also passes on its flags, sound
        // and other fields.
        builder.setSmallIcon(Icon.createWithResource(context, notification.icon))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setAutoCancel(autoCancel);
        if (style != null) {
            builder.setStyle(style.toFramework());
        }
        return builder.build();
    }
}
