/*
 * Stand-in for the storefront library's entry point (a whole engine and renderer that is not to be
 * had here). It only keeps what the app hands it, so that the app's jobs can run and be checked.
 */
package com.telbero.android.lib.core;

import android.location.Location;

import com.telbero.android.controller.provider.SGClientContentProvider;

/**
 * Holds the configuration, location and push registration that the app hands to the library.
 */
public final class SGLibrary {

    private static String serverApiKey;
    private static SGClientContentProvider clientProvider;
    private static String codeBase;
    private static boolean debug;
    private static boolean tablet;
    private static String appIdentifier;
    private static String apiUrl;
    private static String version;
    private static volatile Location location;
    private static volatile String pushRegistrationId;

    private SGLibrary() {
    }

    /**
     * Keeps the configuration that the app starts the library with.
     */
    public static void initialize(String serverApiKey, SGClientContentProvider clientProvider, String codeBase,
            boolean debug, boolean isTablet, String appIdentifier, String apiUrl, String version) {
        SGLibrary.serverApiKey = serverApiKey;
        SGLibrary.clientProvider = clientProvider;
        SGLibrary.codeBase = codeBase;
        SGLibrary.debug = debug;
        SGLibrary.tablet = isTablet;
        SGLibrary.appIdentifier = appIdentifier;
        SGLibrary.apiUrl = apiUrl;
        SGLibrary.version = version;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static String getServerApiKey() {
        return serverApiKey;
    }

    public static SGClientContentProvider getClientProvider() {
        return clientProvider;
    }

    public static String getCodeBase() {
        return codeBase;
    }

    public static boolean isTablet() {
        return tablet;
    }

    public static String getAppIdentifier() {
        return appIdentifier;
    }

    public static void setAppIdentifier(String appIdentifier) {
        SGLibrary.appIdentifier = appIdentifier;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String apiUrl) {
        SGLibrary.apiUrl = apiUrl;
    }

    public static String getVersion() {
        return version;
    }

    public static Location getLocation() {
        return location;
    }

    public static void setLocation(Location location) {
        SGLibrary.location = location;
    }

    public static String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static void setPushRegistrationId(String pushRegistrationId) {
        SGLibrary.pushRegistrationId = pushRegistrationId;
    }
}
