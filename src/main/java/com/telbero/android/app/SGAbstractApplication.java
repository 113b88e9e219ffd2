package com.telbero.android.app;

import android.app.Application;

/**
 * Base {@link Application} of the storefront apps, reachable from anywhere in the app.
 */
public abstract class SGAbstractApplication extends Application {

    private static SGAbstractApplication instance;

    /**
     * Sets the instance when the application is made, since subclasses use it in onCreate before
     * calling super.
     */
    public SGAbstractApplication() {
        instance = this;
    }

    /**
     * @return The running application
     */
    public static SGAbstractApplication getInstance() {
        return instance;
    }
}
