package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app22460.R;
import com.telbero.android.lib.push.SGPushMessageHandler;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

/**
 * This class handles incoming PUSH messages (Google Cloud Messaging) and shows them as notifications.
 */
public class GcmIntentService extends IntentService implements SGPushMessageHandler {

    /**
     * Takes the runtime class name, so subclasses log under their own name.
     */
    protected String logTag = this.getClass().getSimpleName();

    /**
     * The android {@link NotificationManager} is to start the actual notification in this application.
     */
    private NotificationManager notificationManager;

    /**
     * Flag if this application has a tablet- or smartphone-view.
     */
    private boolean isTablet;

    /**
     * Constructor will call super with servicename.
     */
    public GcmIntentService() {
        // IntentService uses this name for its worker thread.
        super("GcmIntentService");
    }

    /**
     * Checks if this application is in tablet-view or smartphone-view.
     */
    private void checkTabletMode() {
        // Same three conditions as SGStartupPage.onCreate. That page disables the activity it did
        // not pick, so these must stay in sync or notifications would target a disabled activity.
        if (isLargeScreen() && isHoneycombOrLater() && this.getResources().getBoolean(R.bool.isTabletApp)) {
            isTablet = true;
        } else {
            isTablet = false;
        }
    }

    /**
     * Sends a notification to android.
     * 
     * @param bundle
     *            push extras, expected to contain a "telbero" key
     */
    private void showNotification(Bundle bundle) {
        // sets noticicationManager
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //check extras if it has the telbero paramter
        String telberoId = bundle.getString("telbero");

        // Messages without a "telbero" key produce no notification, only a warning.
        if (telberoId != null) {

            //we have it so lets get all values from the bundle
            String title = bundle.getString("title");
            String tickerText = bundle.getString("text");
            // The expanded text is the same as the collapsed text.
            String extendedText = tickerText;

            // Pass the telbero id on to the activity that is opened by this notification
            Bundle pushBundle = new Bundle();
            pushBundle.putString("telbero", telberoId);

            Log.i(logTag, "building notification with notificationId: " + telberoId);

            Intent notificationIntent = null;

            // Must open the same activity SGStartupPage left enabled.
            if (isTablet) {
                notificationIntent = new Intent(this, SGActivityTablet.class);
            } else {
                notificationIntent = new Intent(this, SGActivitySmartphone.class);
            }

            notificationIntent.putExtras(pushBundle);

            // Reuse a running activity instance instead of stacking a new one
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Different ids usually get separate PendingIntents, so their extras don't overwrite
            // each other. Ids with equal hash codes share one.
            int requestId = telberoId.hashCode();

            // FLAG_ONE_SHOT lets the intent fire only once. FLAG_UPDATE_CURRENT replaces the
            // extras of a matching existing PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(this, requestId, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(extendedText);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(title)
                    .setContentText(tickerText).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true).setStyle(bigTextStyle)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.telbero_icon));

            // API 19 and below get the full app icon.
            if (isKitKatOrOlder()) {
                builder.setSmallIcon(R.drawable.telbero_icon);
            } else {
                builder.setSmallIcon(R.drawable.push_shopping_cart_icon);
            }

            builder.setContentIntent(contentIntent);

            // Tag and id both come from the telbero id, so a repeated id replaces its earlier
            // notification instead of adding another.
            this.notificationManager.notify(telberoId, telberoId.hashCode(), builder.build());

        } else {
            Log.w(logTag, "can not perform sendNotificationTest() => notificationId is null.");
        }

    }

    /**
     * @param sdkVersion
     *            {@link Build.VERSION#SDK_INT}
     * @return True if this android operation system is at least by specified sdk
     */
    private static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * 
     * @return True if this device is KITkat or older.
     */
    private static boolean isKitKatOrOlder() {
        return Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT;
    }

    /**
     * Checks for screen-size.
     * 
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_SMALL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_NORMAL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_LARGE
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_XLARGE
     */
    private boolean isScreenSizeAtLeast(int size) {
        // Relies on the size buckets being ordered SMALL < NORMAL < LARGE < XLARGE. An undefined
        // size (0) never passes.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= size;
    }

    /**
     * @return True if this android operating system is Honeycomb or later.
     */
    private static boolean isHoneycombOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * @return True if the physical screen size of the end-customer android-device is tablet size.
     */
    private boolean isLargeScreen() {
        return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * When Broadcastreceiver call this, we are here and need to pull the notification from the extras.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "GCMIntentService - onHandleIntent");

        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Empty extras skip all handling. The wake lock is still released below for every message
        // type.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle

            // Send-error and deleted messages are only logged and show no notification.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.e(logTag, "PushMessageType : " + "Error");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.i(logTag, "PushMessageType : " + "Deleted");
            } else
            //here goes the happy path 
                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                    Log.i(logTag, "It is regular message type. Send notification...");

                    //check for a tablet or smartphone view
                    checkTabletMode();

                    //send notification
                    showNotification(extras);
                }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
