/*
 * A plain stand-in for the AppUpdater library's Display enum, not that library: only the values
 * the app names.
 */
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG,
    NOTIFICATION
}
