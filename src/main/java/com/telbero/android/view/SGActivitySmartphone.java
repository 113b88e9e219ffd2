/*
 * Main activity for the smartphone layout. It points the container fields of SGActivityMain at
 * this layout's views, calls init, and registers push and GPS. It then starts the service startup
 * flow. In debug mode a server config dialog may come first; otherwise the stored server URL and
 * app identifier are applied before launching.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.SGPreferences;
import com.telbero.android.app22460.R;
import com.telbero.android.lib.controller.callback.SGMainActivityCallback;
import com.telbero.android.lib.core.SGLibrary;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

/**
 * Implementation of the {@link SGActivityMain} for a smartphone view
 */
public class SGActivitySmartphone extends SGActivityMain implements SGMainActivityCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first so the findViewById calls below can resolve; before
        // setContentView they would return null.
        setContentView(R.layout.smartphone_main_layout);
        frameLayoutMainContent = findViewById(R.id.flMainContentSmartphone);
        frameLayoutNavigationBar = findViewById(R.id.flNavigationBarSmartphone);
        frameLayoutMenuBar = findViewById(R.id.flMenuBarSmartphone);
        frameLayoutScanner = findViewById(R.id.flScannerSmartphone);
        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerSmartphone);
        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerSmartphone);
        actionQueueExecutionMonitorOverlayContainer = findViewById(R.id.sgPushOverlayContainerSmartphone);
        // Called only after all seven container fields point at the smartphone views.
        super.init();

        registerPushListener();
        registerGps();

        if (SGLibrary.isDebugMode()) {
            // A preference that was never stored reads as 1, so the first debug run shows the
            // dialog; a stored 0 skips it and applies the saved settings instead.
            int showServerConfigDialog = SGPreferences.getInstance().getInt("show_server_config_dialog", 1);
            // The dialog is shown only on a fresh start, not when the activity is recreated from
            // saved state. In the dialog branch this method never calls
            // launchServiceStartupActivity; the dialog calls it back on OK.
            if (showServerConfigDialog == 1 && savedInstanceState == null) {
                new SGServerConfigDialog().show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // Unset preferences come back as empty strings and are passed on unchanged.
                String apiServerUrl = SGPreferences.getInstance().getString("sg_api_server_url", "");
                SGServerConfigDialog.setApiServerUrl(this, apiServerUrl);

                String appIdentifier = SGPreferences.getInstance().getString("sg_app_identifier", "");
                SGServerConfigDialog.setAppIdentifier(appIdentifier);
                launchServiceStartupActivity();
            }
        } else {
            // Outside debug mode the stored server settings are not applied and startup launches
            // at once.
            launchServiceStartupActivity();
        }
    }
}
