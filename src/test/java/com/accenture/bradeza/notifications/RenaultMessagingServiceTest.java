/*
 * Hands the messaging service built RemoteMessage data and reads back the notification posted with
 * id 0 through the shadow NotificationManager. A title and msg become the notification's title and
 * text on channel 12345, which must exist, with a content intent that opens MainActivity. A
 * picture_url adds the picture fetched from the local server when the message is delivered off the
 * main thread, and a picture that cannot be loaded leaves a text-only notification. Only the
 * picture tests start the server, which is why stopServer checks for null.
 */
package com.accenture.bradeza.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.accenture.bradeza.activities.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * A push message, handed to the messaging service as Firebase hands it, becomes a notification
 * that opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RenaultMessagingServiceTest {

    /**
     * Null unless a picture test started it; the After method then skips the stop.
     */
    private StandInServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void messageWithTitleAndTextPostsNotificationOpeningMainScreen() {
        // setupService creates the service through its lifecycle, so it has a context for the
        // notification manager.
        RenaultMessagingService service = Robolectric.setupService(RenaultMessagingService.class);

        // The sender string only satisfies the builder; the data keys title and msg carry the
        // text.
        service.onMessageReceived(new RemoteMessage.Builder("campaign@gcm.googleapis.com")
                .addData("title", "Proljetni servis")
                .addData("msg", "Rezervirajte termin")
                .build());

        Notification notification = posted();
        assertEquals("Proljetni servis", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rezervirajte termin", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel must also be registered with the manager, checked on the next line; on
        // Android 8 and later a notification on an unregistered channel is not shown.
        assertEquals("12345", notification.getChannelId());
        assertNotNull(notificationManager().getNotificationChannel("12345"));
        // Without a picture_url the extras hold no picture.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // The content intent is a PendingIntent; its shadow keeps the Intent it was made from,
        // whose component names the activity it opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void messageWithPictureShowsThePictureFromItsAddress() throws Exception {
        // Started first so that server.address() is known when the picture address is built.
        server = StandIns.start(RuntimeEnvironment.getApplication());
        RenaultMessagingService service = Robolectric.setupService(RenaultMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("campaign@gcm.googleapis.com")
                .addData("title", "Proljetni servis")
                .addData("msg", "Rezervirajte termin")
                .addData("picture_url", "<p>-->" + server.address() + "/campaign/pictures/proljetni-servis.png<!--</p>")
                .build();

        // Firebase delivers messages off the main thread, where the picture may be fetched.
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        // join waits at most 20 seconds, so a fetch that never returns makes posted() fail with
        // its message instead of hanging the test.
        delivery.join(20_000);

        Bitmap picture = (Bitmap) posted().extras.get(Notification.EXTRA_PICTURE);
        assertNotNull(picture);
        // The 64 by 32 size shows that the picture served at that path was fetched and decoded in
        // full.
        assertEquals(64, picture.getWidth());
        assertEquals(32, picture.getHeight());
    }

    @Test
    public void messageWhosePictureCannotBeLoadedStillPostsItsText() throws Exception {
        server = StandIns.start(RuntimeEnvironment.getApplication());
        RenaultMessagingService service = Robolectric.setupService(RenaultMessagingService.class);
        RemoteMessage message = new RemoteMessage.Builder("campaign@gcm.googleapis.com")
                .addData("title", "Proljetni servis")
                .addData("msg", "Rezervirajte termin")
                .addData("picture_url", "<p>-->" + server.address() + "/campaign/pictures/none.png<!--</p>")
                .build();

        // Delivered off the main thread as in the picture test, so the failed fetch runs on the
        // same path as a successful one.
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        delivery.join(20_000);

        Notification notification = posted();
        assertEquals("Proljetni servis", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rezervirajte termin", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The failed load leaves EXTRA_PICTURE null while the title and text are posted as they
        // are without a picture.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification posted() {
        // getNotification looks the notification up by id with no tag, here id 0, so it finds only
        // what the service posts under that id.
        Notification notification = shadowOf(notificationManager()).getNotification(0);
        assertNotNull("no notification posted", notification);
        return notification;
    }
}
