package com.rentera.lockcoc.system;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Logs caught exceptions and, with reporting on, hands them to Crashlytics.
 */
public class ExceptionHandler {

    /**
     * Read by MyApplication before it starts Fabric, so crash reporting can be turned off here.
     */
    public static boolean enableReporting = true;

    public static void handleException(Exception e) {
        // Always logged under this tag, whether or not reporting is on.
        Log.e("ExceptionHandler", "caught", e);
        // Read on each call.
        if (enableReporting) {
            Crashlytics.logException(e);
        }
    }
}
