package com.pelsator.thecambridge.LocaleManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Keeps the language picked in the menu ("en", "gu", "hi") and gives each context a configuration
 * with that locale, so the strings of values-gu / values-hi apply. With no language picked, the
 * device's own locale stays. The JVM default locale is left alone, so dates keep their digits.
 */
public class LocaleManager {

    private static final String PREF_NAME = "LocaleManager";
    private static final String LANGUAGE_KEY = "language";

    /**
     * With nothing stored the context comes back unchanged and the device locale applies.
     */
    public static Context setLocale(Context context) {
        String language = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(LANGUAGE_KEY, "");
        if (language.isEmpty()) {
            return context;
        }
        return updateResources(context, language);
    }

    public static Context setNewLocale(Context context, String language) {
        // commit, not apply: the caller may end the process right after
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(LANGUAGE_KEY, language).commit();
        return updateResources(context, language);
    }

    public static Locale getLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        // From N on, a configuration holds a locale list whose first entry is the primary one;
        // older releases have only the single field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    private static Context updateResources(Context context, String language) {
        // A bare language code with no country, so "gu" selects values-gu.
        Locale locale = new Locale(language);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // From 17 on, a new context is returned and the caller must use it; earlier, the shared
        // Resources are changed in place and the same context comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            return context.createConfigurationContext(config);
        }
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
}
