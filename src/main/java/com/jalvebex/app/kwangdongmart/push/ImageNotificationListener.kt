/*
 * Turns the image loader's callbacks into one notification. A loaded bitmap goes into a
 * big-picture style with the title and message. Failure, cancellation or a null bitmap fall back
 * to MessageArrivedReceiver's text notification.
 */
package com.jalvebex.app.kwangdongmart.push

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.notification.BigPictureStyle
import app.notification.NotificationBuilder
import com.jalvebex.app.kwangdongmart.R
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * The message receiver's image listener: a loaded picture is posted as a big-picture
 * notification under the same tag and id as the text one; without a picture the text
 * notification is posted instead.
 */
class ImageNotificationListener(
    val receiver: MessageArrivedReceiver,
    val context: Context,
    val tag: Int,
    val title: String,
    val message: String,
    val link: String,
) : ImageLoadingListener {
    fun postNotification(bitmap: Bitmap?) {
        if (bitmap == null) {
            MessageArrivedReceiver.showNotification(context, tag, title, message, link)
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = MessageArrivedReceiver.createNotificationBuilder(
            context, notificationManager, context.getString(R.string.push_channel_id), context.getString(R.string.push_channel_name))
        val style = BigPictureStyle()
        style.bigPicture = bitmap
        // Each text passes through NotificationBuilder.limit; the message serves as both the
        // collapsed text and the expanded summary under the picture.
        style.summaryText = NotificationBuilder.limit(message)
        builder.setStyle(style)
        builder.contentTitle = NotificationBuilder.limit(title)
        builder.contentText = NotificationBuilder.limit(message)
        // Tapping opens the link through the receiver's intent built for this tag, and auto-cancel
        // then removes the notification.
        builder.contentIntent = MessageArrivedReceiver.makeIntent(tag, context, link)
        builder.priority = 1
        builder.setAutoCancel(true)
        // Posting under tag "FCM" with the same id replaces a notification already shown with that
        // pair instead of adding another.
        notificationManager.notify("FCM", tag, builder.build())
    }

    /**
     * Starting a load needs no action; only the three end states post.
     */
    override fun onLoadingStarted(imageUri: String?, view: View?) {}

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) = postNotification(null)

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) = postNotification(loadedImage)

    override fun onLoadingCancelled(imageUri: String?, view: View?) = postNotification(null)
}
