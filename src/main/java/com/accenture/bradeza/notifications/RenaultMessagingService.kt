package com.accenture.bradeza.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bumptech.glide.Glide
import androidx.core.app.NotificationCompat

/**
 * Service used to display received push notifications.
 *
 * @see FirebaseMessagingService
 */
class RenaultMessagingService : FirebaseMessagingService() {
    companion object {
    }

    /**
     * Method called to treat data of the notification push
     * @param data Data gotten from the new message
     */
    fun dataTreatment(data: Map<String, String>?) : MutableMap<String, String> {
        var treatmentMessage : MutableMap<String, String> = mutableMapOf();
        if (data != null) {
            var title = data["title"]
            // Empty strings are dropped like missing keys, so the builder later falls back to "".
            if (title != null && !title.isEmpty()) {
                treatmentMessage["title"] = title
            }
            var msg = data["msg"]
            if (msg != null && !msg.isEmpty()) {
                treatmentMessage["msg"] = msg
            }
            // The picture url is wrapped between "-->" and "<!--" markers.
            var pictureURL = data["picture_url"]?.split("-->")?.getOrNull(1)?.split("<!--")?.let { it.first() }
            if (pictureURL != null) {
                treatmentMessage["picture_url"] = pictureURL
            }
        }
        return treatmentMessage
    }

    /**
     * Method to check if the picture url is valid.
     * @param picture The picture's url to check.
     * @return true if the picture's url is valid, else false.
     */
    fun pictureIsValid(picture: String?) : Boolean {
        // The prefix check is case-sensitive; null and "" (e.g. from "--><!--") are rejected, so
        // they never reach the download.
        return !picture.isNullOrEmpty() && (picture.startsWith("http://") || picture.startsWith("https://"))
    }

    /**
     * Method used to download the picture from the specified url.
     * @param picture The picture's url to download.
     *
     * @return The bitmap image into which the downloaded image is transformed.
     */
    fun downloadPicture(picture: String?) : Bitmap? {
        var bitmap : Bitmap?
        if (pictureIsValid(picture)) {
            // Reached only for an http or https url; any other value returns null without a
            // download.
            bitmap = try {
                Glide.with(this)
                    .asBitmap()
                    .load(picture)
                    .submit().get()
            } catch (e: Exception) {
                null
            }
        } else {
            return null
        }
        return bitmap
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A null message gives null arguments; dataTreatment then returns an empty map and a
        // notification with empty title and text is still posted.
        sendNotification(remoteMessage?.notification, remoteMessage?.data)
    }

    /**
     * Allows to format and present the notification.
     * @param messageBody The body of the notification.
     * @param data The object which contains the data of the push
     */
    private fun sendNotification(messageBody: RemoteMessage.Notification?, data: Map<String, String>?) {
        val dtMessage = dataTreatment(data)
        val sendTitle : Boolean = dtMessage.containsKey("title")
        val sendMsg : Boolean = dtMessage.containsKey("msg")
        val sendPicture : Boolean = dtMessage.containsKey("picture_url")
        val intent : Intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the intent fire once; CLEAR_TOP brings back an existing MainActivity
        // by closing the activities above it.
        val pendingIntent : PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = "12345"
        val channelDescription = "Message push"
        var notificationBuilder : NotificationCompat.Builder = NotificationCompat.Builder(this@RenaultMessagingService, channelId)
            .setContentTitle(if(sendTitle) dtMessage["title"] else "")
            .setContentText(if(sendMsg) dtMessage["msg"] else "")
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setChannelId(channelId)
            .setSmallIcon(R.mipmap.ic_bradeza_launcher)
        if (sendPicture) {
            var bitmap = downloadPicture(dtMessage["picture_url"])
            if (bitmap != null) {
                // Only a non-null bitmap changes the builder; an invalid url or failed download
                // leaves the text-only notification.
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(if(sendMsg) dtMessage["msg"] else ""))

            }
        }
        var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, a notification posted to a channel that doesn't exist isn't shown,
            // so the channel is created before notify. Recreating it with the same id keeps
            // settings the user changed.
            var channel = NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_DEFAULT)
            channel.setDescription(channelDescription);
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.setLightColor(Color.YELLOW)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new push replace the one still displayed instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
