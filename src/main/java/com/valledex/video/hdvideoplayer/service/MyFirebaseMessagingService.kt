package com.valledex.video.hdvideoplayer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.RemoteException
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valledex.video.hdvideoplayer.activity.LauncherActivity

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import net.mediastudio.video.hdvideoplayer.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the notification payload is used; data-only messages show nothing.
        val title = remoteMessage.notification?.title
        val message = remoteMessage.notification?.body

        // If the remote message has a notification payload
        if (remoteMessage.notification != null && title != null && message != null) {

            // Only RemoteException is caught; any other exception from showNotification
            // propagates.
            try {
                // Show notification
                showNotification(title, message)
            } catch (e: RemoteException) {
                e.message
            }

        }
    }

    /**
     * Show a notification with the provided title and message.
     *
     * @param title   The title of the notification.
     * @param message The message content of the notification.
     */
    fun showNotification(title: String, message: String) {
        // Create an intent for the notification click action
        val intent = Intent(this, LauncherActivity::class.java)
        // The channel id comes from a resource string, so a different value of that string means a
        // different channel.
        val chanelId = getString(R.string.app_name)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE exists only from API 23, so older versions fall back to
        // FLAG_UPDATE_CURRENT.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

        // Build the notification
        val notificationBuilder = NotificationCompat.Builder(this, chanelId)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.color = ContextCompat.getColor(this, R.color.orange_general)
        notificationBuilder.setColorized(true)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())
        // Alternating wait/vibrate durations in ms, starting with a 1 s wait. On Android O and
        // later the channel's settings govern vibration instead.
        notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setContentIntent(pendingIntent)


        // Get the system notification service
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Create the notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset user-changed settings; this
            // must run before notify on O and later.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    chanelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // Show the notification
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        // The token is only logged; nothing here stores or sends it.
        Log.e("onNewToken", "New token received")
    }
}
