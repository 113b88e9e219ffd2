package com.telbero.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app22460.R;

/**
 * Startup activity that decides whether the tablet or the smartphone main activity is launched,
 * depending on the physical device screen-size, and disables the other one.
 */
public class SGStartupPage extends Activity {

    /**
     * Disables the given activity component in the Android PackageManager.
     * 
     * @param context
     *            to reference PackageManager
     * @param activity
     *            to lookup in PackageManager
     */
    private void disableActivity(Context context, Class<? extends Activity> activity) {

        // A null context or class makes this a no-op.
        if (context != null && activity != null) {

            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, activity);
            // The disabled state persists across restarts, and DONT_KILL_APP keeps the running
            // process alive. A disabled activity cannot be started, so the other layout stays
            // unreachable until re-enabled.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * @param sdkVersion
     *            {@link Build.VERSION#SDK_INT}
     * @return True if this android operation system is an least sdk version
     */
    private static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Checks for tablet- or smartphone-display size.
     * 
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_SMALL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_NORMAL
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_LARGE
     * @see android.content.res.Configuration#SCREENLAYOUT_SIZE_XLARGE
     */
    private boolean isScreenSizeAtLeast(int size) {
        // Relies on the ordered size buckets. An undefined size (0) never passes.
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
     * This method will load the tablet layer or the smartphone layer.
     * 
     * @param icicle
     *            {@link Bundle}
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Must match GcmIntentService.checkTabletMode, because notifications open the activity
        // this choice leaves enabled.
        if (this.isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            // Launch tablet specific layout.
            launchTabletApp();
        } else {
            // Launch smartphone specific layout.
            launchSmartphoneApp();
        }
    }

    /**
     * This method starts the tablet main activity.
     */
    public void launchTabletApp() {
        // Disable the smartphone specific layout.
        disableActivity(this, SGActivitySmartphone.class);

        // Launch tablet specific layout.
        launchActivity(new Intent(getBaseContext(), SGActivityTablet.class), null);
    }

    /**
     * This method starts the provided {@link Intent}
     * @param intent Which {@link Intent} should be started.
     * @param extras Optional extras. If none provided {@code null} it is possible.
     */
    protected void launchActivity(Intent intent, Bundle extras) {
        // With a null intent nothing starts and this page stays open.
        if (intent != null) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivityForResult(intent, 0);

            // Finishing removes the startup page from the back stack, so Back from the main
            // activity does not return here.
            this.finish();
        }
    }

    /**
     * This method starts the smartphone main activity
     */
    public void launchSmartphoneApp() {
        // Disable the tablet specific layout.
        disableActivity(this, SGActivityTablet.class);

        // Launch smartphone specific layout.
        launchActivity(new Intent(getBaseContext(), SGActivitySmartphone.class), null);
    }
}
