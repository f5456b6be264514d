package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.params.ChannelParams;

/**
 * API 26 notification-channel helpers of the message receiver: a high-importance channel with
 * lights and vibration.
 */
public interface ChannelFactory {
    /**
     * NotificationChannel exists from API 26 only, so callers must check the SDK level first.
     */
    static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    static void configure(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    /**
     * Lights and vibration take effect only if set before the channel is registered with
     * NotificationManager.
     */
    static void setLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    static void setVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** The open-helper factory that Codec implements (SupportSQLiteOpenHelper.Factory.create). */
    ChannelRequest createChannel(ChannelParams params);
}
