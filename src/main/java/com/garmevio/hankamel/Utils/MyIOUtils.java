/*
 * Android version checks, read from Build.VERSION.SDK_INT, so the answer is fixed for the device.
 */
package com.garmevio.hankamel.Utils;

import android.os.Build;

public class MyIOUtils {

    /**
     * True from Android 6.0 (API 23), where runtime permissions start.
     */
    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
