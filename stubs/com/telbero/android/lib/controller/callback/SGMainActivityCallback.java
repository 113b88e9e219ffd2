/*
 * Stand-in for the storefront library's main activity callback (the library is not to be had here).
 */
package com.telbero.android.lib.controller.callback;

/**
 * Implemented by the main activity, so the library can go on with the startup.
 */
public interface SGMainActivityCallback {

    /**
     * Starts the storefront.
     */
    void launchServiceStartupActivity();
}
