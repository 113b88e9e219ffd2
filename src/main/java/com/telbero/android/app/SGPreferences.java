package com.telbero.android.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one {@link SharedPreferences} file.
 */
public class SGPreferences {

    private final SharedPreferences preferences;

    private SGPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @return The settings of the running application
     */
    public static SGPreferences getInstance() {
        // Android keeps one SharedPreferences per file name, so this wrapper holds no state of its own.
        return new SGPreferences(SGAbstractApplication.getInstance().getSharedPreferences("sg_preferences", Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }
}
