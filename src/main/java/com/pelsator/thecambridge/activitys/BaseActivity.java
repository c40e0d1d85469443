package com.pelsator.thecambridge.activitys;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.pelsator.thecambridge.LocaleManager.LocaleManager;

/**
 * Base of every screen: shows it in the language chosen in the menu (LocaleManager).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // This runs in attachBaseContext so resources resolve in the chosen language before any
        // layout inflates.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }
}
