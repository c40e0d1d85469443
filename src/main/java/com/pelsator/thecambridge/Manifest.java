package com.pelsator.thecambridge;

/**
 * Permission name strings, each prefixed with this app's package name.
 */
public final class Manifest {
    public static final class permission {
        /** Permission that lets this application receive its push messages. */
        public static final String C2D_MESSAGE="com.pelsator.thecambridge.permission.C2D_MESSAGE";
    }
}
