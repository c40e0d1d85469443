package com.pelsator.thecambridge.activitys;

/**
 * The field is static, so every screen in the process reads and writes the same value.
 */
public class Constants {

    /** "Yes" when the server allows gallery images to be downloaded (ImageDownloadPermission). */
    public static String Cheeckdonload = "No";
}
