/*
 * Builds the main activities with Robolectric's setup(), which runs create, start and resume. It
 * judges the startup through the protected containers and the fragment manager. SGLibrary's static
 * state carries over between steps: debugMode re-initializes it with debug set, and SGPreferences
 * keeps the dialog's choices for the next start.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telbero.android.app.SGPreferences;
import com.telbero.android.lib.core.SGLibrary;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Main screens: the storefront starts after push and GPS registration, in debug mode after the
 * server config dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SGActivityMainTest {

    private static final String URL = "https://staging.storefront.example/";

    @Test
    public void mainScreensStartTheStorefront() {
        // Both screens share SGActivityMain's startup; the resource config is not in debug mode,
        // so neither may add the dialog.
        for (Class<? extends SGActivityMain> screen : Arrays.asList(SGActivitySmartphone.class, SGActivityTablet.class)) {
            SGActivityMain activity = Robolectric.buildActivity(screen).setup().get();
            this.assertStarted(activity, true);
            assertNull(this.dialog(activity));
        }
    }

    @Test
    public void pushAndGpsRegistrationsReachTheLibrary() throws InterruptedException {
        // Clears the id first, so the wait below can't pass on an id left by an earlier start in
        // the same run.
        SGLibrary.setPushRegistrationId(null);
        SGActivityMain activity = this.start();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.5);
        // simulateLocation feeds the listener that the activity registered for GPS; idling the
        // main looper delivers it, so the library ends up with latitude 48.5.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.5, SGLibrary.getLocation().getLatitude(), 0);
        // Push registration runs on a thread of its own.
        for (int i = 0; i < 100 && SGLibrary.getPushRegistrationId() == null; i++) {
            Thread.sleep(50);
        }
        // If the registration thread has not finished within 100 waits of 50 ms, five seconds in
        // all, the id is still null and this fails.
        assertNotNull(SGLibrary.getPushRegistrationId());
    }

    @Test
    public void debugStartAsksForServerConfig() {
        // In debug mode the start must add the dialog and keep the splash screen up until OK is
        // clicked.
        this.debugMode();
        SGActivityMain activity = this.start();
        AlertDialog dialog = (AlertDialog) this.dialog(activity).getDialog();
        assertTrue(dialog.isShowing());
        this.assertStarted(activity, false);

        ((EditText) dialog.findViewById(android.R.id.text1)).setText(URL);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText("app-2");
        ((CheckBox) dialog.findViewById(android.R.id.checkbox)).setChecked(false);
        // The click's handling is queued on the main looper, so idling runs it before the checks;
        // the unchecked box must store 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SGPreferences preferences = SGPreferences.getInstance();
        assertEquals(URL, preferences.getString("sg_api_server_url", null));
        assertEquals("app-2", preferences.getString("sg_app_identifier", null));
        // The default of 1 makes a missing key fail here instead of passing.
        assertEquals(0, preferences.getInt("show_server_config_dialog", 1));
        this.assertConfig(URL, "app-2");
        this.assertStarted(activity, true);
    }

    @Test
    public void debugStartWithoutDialogAppliesStoredConfig() {
        this.debugMode();
        SGPreferences preferences = SGPreferences.getInstance();
        // Storing 0 before the start makes the activity skip the dialog and start at once.
        preferences.putInt("show_server_config_dialog", 0);
        SGActivityMain activity = this.start();
        assertNull(this.dialog(activity));
        this.assertStarted(activity, true);
        // Nothing stored: the resource config stays.
        this.assertConfig("https://api.storefront.example/", "placeholder-app-identifier");

        // Values stored without the dialog must still be applied at the next start, so the second
        // start moves the library to URL and "app-2".
        preferences.putString("sg_api_server_url", URL);
        preferences.putString("sg_app_identifier", "app-2");
        this.start();
        this.assertConfig(URL, "app-2");
    }

    private void debugMode() {
        // Re-initializes with debug true and tablet false, and passes back the other six values as
        // the library holds them, so nothing else changes.
        SGLibrary.initialize(SGLibrary.getServerApiKey(), SGLibrary.getClientProvider(), SGLibrary.getCodeBase(), true,
                false, SGLibrary.getAppIdentifier(), SGLibrary.getApiUrl(), SGLibrary.getVersion());
    }

    private SGActivityMain start() {
        // Always the smartphone screen, whose startup is the one both screens share.
        return Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
    }

    private DialogFragment dialog(SGActivityMain activity) {
        // Null when no dialog was added under this tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog");
    }

    private void assertStarted(SGActivityMain activity, boolean started) {
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window, so both containers are checked as the user would see them.
        assertEquals(started, activity.navigationBarAndContentContainer.isShown());
        assertEquals(!started, activity.splashScreenContainer.isShown());
    }

    private void assertConfig(String apiUrl, String appIdentifier) {
        assertEquals(apiUrl, SGLibrary.getApiUrl());
        assertEquals(appIdentifier, SGLibrary.getAppIdentifier());
    }
}
