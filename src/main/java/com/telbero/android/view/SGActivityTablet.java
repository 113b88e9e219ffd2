/*
 * Main activity for the tablet layout. It binds the container fields of SGActivityMain to the
 * tablet views and calls init, then registers push and GPS before starting the service startup
 * flow. In debug mode a stored preference decides whether a server config dialog is shown first or
 * the saved API server URL and app identifier are applied directly.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.SGPreferences;
import com.telbero.android.app22460.R;
import com.telbero.android.lib.controller.callback.SGMainActivityCallback;
import com.telbero.android.lib.core.SGLibrary;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Implementation of the {@link SGActivityMain} for a tablet view
 */
public class SGActivityTablet extends SGActivityMain implements SGMainActivityCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede the findViewById calls, otherwise they find no views and the
        // fields stay null.
        setContentView(R.layout.tablet_main_layout);
        frameLayoutMainContent = findViewById(R.id.flMainContentTablet);
        frameLayoutNavigationBar = findViewById(R.id.flNavigationBarTablet);
        frameLayoutMenuBar = findViewById(R.id.flMenuBarTablet);
        frameLayoutScanner = findViewById(R.id.flScannerTablet);
        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerTablet);
        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerTablet);
        actionQueueExecutionMonitorOverlayContainer = findViewById(R.id.sgPushOverlayContainerTablet);
        // init runs once every container field refers to a view of the tablet layout.
        super.init();

        registerPushListener();
        registerGps();

        if (SGLibrary.isDebugMode()) {
            // The default of 1 means a missing preference shows the dialog; for example, a stored
            // 0 takes the else branch.
            int showServerConfigDialog = SGPreferences.getInstance().getInt("show_server_config_dialog", 1);
            // The dialog is shown only on a fresh start, not on recreation from saved state. That
            // branch never calls launchServiceStartupActivity here; the dialog calls it back on OK.
            if (showServerConfigDialog == 1 && savedInstanceState == null) {
                new SGServerConfigDialog().show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // Both settings default to an empty string when never saved and are applied as
                // they are.
                String apiServerUrl = SGPreferences.getInstance().getString("sg_api_server_url", "");
                SGServerConfigDialog.setApiServerUrl(this, apiServerUrl);

                String appIdentifier = SGPreferences.getInstance().getString("sg_app_identifier", "");
                SGServerConfigDialog.setAppIdentifier(appIdentifier);
                launchServiceStartupActivity();
            }
        } else {
            // Without debug mode the saved server settings are ignored here and startup begins
            // directly.
            launchServiceStartupActivity();
        }
    }
}
