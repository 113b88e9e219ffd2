/*
 * Initializes the shared library once, when the application process is created, using values read
 * from resources. It decides tablet mode from the screen size, SGDeviceUtils support and the
 * isTabletApp flag. It reads the debug flag, code base, API key, app identifier and API URL, and
 * takes the version name from the package manager. All of these go to SGLibrary.initialize
 * together with the client content provider.
 */
package com.telbero.android.app;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.app22460.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.core.SGDeviceUtils;
import com.telbero.android.lib.core.SGLibrary;

/**
 * Custom {@link android.app.Application} implementation where the library is initialized.
 */
public class SGApplication extends SGAbstractApplication {

    private void initLibrary() {
        // Large and xlarge screens count as tablet-sized.
        boolean isTablet = (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (isTablet) {
            // A large screen stays tablet only if the device supports the tablet layout and the
            // app enables it; for example, an xlarge screen with isTabletApp false becomes phone
            // mode.
            if (SGDeviceUtils.supportsTabletLayout() && this.getResources().getBoolean(R.bool.isTabletApp)) {
                isTablet = true;
            } else {
                isTablet = false;
            }
        }

        boolean debug = this.getResources().getBoolean(R.bool.debug);
        String codeBase = this.getResources().getString(R.string.codeBase);
        String serverApiKey = this.getResources().getString(R.string.serverApiKey);
        String appIdentifier = this.getResources().getString(R.string.appIdentifier);
        String apiUrl = this.getResources().getString(R.string.apiUrl);

        // Fall back to the default API server when none is configured
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = "https://api.storefront.example/";
        }

        String version = null;
        try {
            version = this.getPackageManager().getPackageInfo(SGAbstractApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, version stays null and is passed to initialize as null.
            e.printStackTrace();
        }

        SGLibrary.initialize(serverApiKey,
                SGClientContentProvider.getClientProvider(),
                codeBase,
                debug,
                isTablet,
                appIdentifier,
                apiUrl,
                version);
    }

    @Override
    public void onCreate() {
        // Runs initLibrary before the superclass onCreate, so the library is already initialized
        // when SGAbstractApplication.onCreate executes.
        initLibrary();        
        super.onCreate();
    }
}
