/*
 * Drives a push message under Robolectric. An ordered broadcast with the receive action makes the
 * receiver start GcmIntentService. The test then runs the service's onHandleIntent itself and
 * reads the notifications from the shadow NotificationManager. Each test gets a fresh application,
 * so notifications never carry over from one test to the next.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push messages: broadcast, receiver, service, notification, opened main activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageBecomesNotificationThatOpensMainActivity() throws Exception {
        this.app.sendOrderedBroadcast(this.message("7").putExtra("title", "Sale").putExtra("text", "Half price"), null);
        // Robolectric queues broadcast delivery on the main looper, so onReceive runs only after
        // idling, and only then is a started service recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(this.app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the service start but does not run the service, so handle runs it on
        // the very intent the receiver forwarded.
        this.handle(started);

        Notification notification = this.notifications().get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent records an activity start on the shadow application; the
        // "telbero" extra must carry the message id "7" through to it.
        notification.contentIntent.send();
        Intent opened = shadowOf(this.app).getNextStartedActivity();
        assertEquals(SGActivitySmartphone.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("telbero"));

        // A second message with another id must add a notification rather than replace the first,
        // which gives a count of 2.
        this.handle(this.message("8"));
        assertEquals(2, this.notifications().size());
    }

    /**
     * On an xlarge screen the same message must open the tablet activity; here the service is run
     * directly, without the broadcast.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void tabletNotificationOpensTabletActivity() throws Exception {
        this.handle(this.message("7"));
        this.notifications().get(0).contentIntent.send();
        assertEquals(SGActivityTablet.class.getName(), shadowOf(this.app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Covers three cases: a send error, a deleted-messages notice, and an intent with no "telbero"
     * id. Without message_type, getMessageType reports a plain message, so the third case is a
     * plain message that has no id. None of the three may post anything.
     */
    @Test
    public void errorsAndMessagesWithoutIdGiveNoNotification() {
        this.handle(this.message("7").putExtra("message_type", GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR));
        this.handle(this.message("8").putExtra("message_type", GoogleCloudMessaging.MESSAGE_TYPE_DELETED));
        this.handle(new Intent().putExtra("title", "Sale"));
        assertTrue(this.notifications().isEmpty());
    }

    /**
     * Every test message has the receive action, the app's package as category and its id in the
     * "telbero" extra; callers add title, text or message_type.
     */
    private Intent message(String telberoId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(this.app.getPackageName())
                .putExtra("telbero", telberoId);
    }

    /**
     * create() runs only the service's onCreate, so onHandleIntent is called directly and runs on
     * the test thread.
     */
    private void handle(Intent intent) {
        Robolectric.buildService(GcmIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    /**
     * Every notification posted in this test's application, since it was made for this test.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
