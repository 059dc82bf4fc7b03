package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics crash reporter, which no reachable registry serves: a reported
 * exception is written to the log instead of being sent.
 */
public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "reported", throwable);
    }
}
