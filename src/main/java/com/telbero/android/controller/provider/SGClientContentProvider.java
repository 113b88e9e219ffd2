package com.telbero.android.controller.provider;

/**
 * Provides the app's client content to the storefront library.
 */
public class SGClientContentProvider {

    private static final SGClientContentProvider CLIENT_PROVIDER = new SGClientContentProvider();

    /**
     * @return The app's one client provider
     */
    public static SGClientContentProvider getClientProvider() {
        return CLIENT_PROVIDER;
    }
}
