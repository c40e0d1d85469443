/*
 * A plain stand-in for the AppUpdater library's AppUpdater, not that library: only the members the
 * app calls. There is no store to ask, so the check always finds that the installed version is the
 * newest one and shows nothing.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {

    public AppUpdater(Context context) {
    }

    /** How a newer version would be announced; none is ever found. */
    public AppUpdater setDisplay(Display display) {
        return this;
    }

    /** Runs the update check: it finds no newer version, so no dialog or notification shows. */
    public void start() {
    }
}
