/*
 * Checks that a message carrying a notification title and body, handed straight to
 * onMessageReceived, is posted through NotificationManager under id 0 with that title. The test
 * also checks that the notification's tap intent opens LauncherActivity.
 */
package com.valledex.video.hdvideoplayer.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.valledex.video.hdvideoplayer.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void aMessageBecomesANotificationThatOpensTheLauncher() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "New videos");
        data.putString("gcm.n.body", "Open the app to watch them");
        // RemoteMessage reads the gcm.n.* keys as its notification payload, so the service
        // receives a notification with this title and body.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) looks a notification up by its id, so the service is expected to post
        // under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New videos", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
