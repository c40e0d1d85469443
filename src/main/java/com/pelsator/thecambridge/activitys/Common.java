package com.pelsator.thecambridge.activitys;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (feature flags, login state, cache minutes, font), kept in one
 * preferences file apart from "MyPref".
 */
public class Common {

    private static final String PREF_NAME = "Common";

    /**
     * Returns defaultValue when the key is not set.
     */
    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPreferenceString(Context context, String key, String value) {
        // apply writes in the background. The new value can be read at once, but a process killed
        // right after may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
