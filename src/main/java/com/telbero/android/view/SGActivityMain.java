package com.telbero.android.view;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app22460.R;
import com.telbero.android.lib.controller.callback.SGMainActivityCallback;
import com.telbero.android.lib.core.SGLibrary;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.io.IOException;

/**
 * Base of the smartphone and tablet main activities: the subclasses bind the containers from their
 * layouts, and this class shows the splash screen until the storefront starts.
 */
public abstract class SGActivityMain extends FragmentActivity implements SGMainActivityCallback {

    protected FrameLayout frameLayoutMainContent;
    protected FrameLayout frameLayoutNavigationBar;
    protected FrameLayout frameLayoutMenuBar;
    protected FrameLayout frameLayoutScanner;
    protected ViewGroup navigationBarAndContentContainer;
    protected SGSplashScreenContainer splashScreenContainer;
    protected SGInterjectionOverlay actionQueueExecutionMonitorOverlayContainer;

    /**
     * Shows the splash screen and keeps the navigation bar and content hidden until the storefront
     * starts.
     */
    protected void init() {
        this.splashScreenContainer.setVisibility(View.VISIBLE);
        this.navigationBarAndContentContainer.setVisibility(View.GONE);
    }

    /**
     * Registers with GCM off the main thread, since registering blocks, and hands the registration id
     * to the library.
     */
    protected void registerPushListener() {
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        final String senderId = getString(R.string.gcmSenderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SGLibrary.setPushRegistrationId(gcm.register(senderId));
                } catch (IOException e) {
                    Log.e(SGActivityMain.this.getClass().getSimpleName(), "push registration failed", e);
                }
            }
        }).start();
    }

    /**
     * Asks for GPS updates and hands each location to the library.
     */
    protected void registerGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                SGLibrary.setLocation(location);
            }

            // Abstract before API 30, so they stay for older devices.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        });
    }

    /**
     * Starts the storefront: the splash screen gives way to the navigation bar and content.
     */
    @Override
    public void launchServiceStartupActivity() {
        this.splashScreenContainer.setVisibility(View.GONE);
        this.navigationBarAndContentContainer.setVisibility(View.VISIBLE);
    }
}
