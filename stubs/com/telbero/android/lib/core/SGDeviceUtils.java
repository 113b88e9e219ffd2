/*
 * Stand-in for the storefront library's device helper (the library is not to be had here).
 */
package com.telbero.android.lib.core;

import android.os.Build;

/**
 * Device checks of the library.
 */
public final class SGDeviceUtils {

    private SGDeviceUtils() {
    }

    /**
     * @return True on Honeycomb or later, the same rule as the app's startup page.
     */
    public static boolean supportsTabletLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
