/*
 * The application object: it wraps its base context with LocaleManager's locale and publishes
 * itself as a static instance in onCreate. Screens reach one shared Volley queue through
 * getInstance(). That queue is created on first use, and every request added through it is tagged
 * with the class name, so Volley's cancelAll(TAG) matches all of them.
 */
package com.pelsator.thecambridge.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelsator.thecambridge.LocaleManager.LocaleManager;

/**
 * The application: holds the one Volley queue the screens share.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance() returns null.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built lazily from the application context, so the queue outlives any one screen.
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
