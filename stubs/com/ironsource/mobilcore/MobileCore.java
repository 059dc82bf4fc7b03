package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MobileCore ad SDK, which no reachable registry serves: init loads an
 * interstitial on the main thread's next turn, so one shown right after init is not ready yet; a
 * ready one is taken as shown and closed at once.
 */
public class MobileCore {

    public enum LOG_TYPE {
        DEBUG,
        PRODUCTION
    }

    public enum AD_UNITS {
        INTERSTITIAL
    }

    private static boolean ready;

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        callback.onConfirmation(ready ? CallbackResponse.TYPE.INTERSTITIAL_CLOSED
                : CallbackResponse.TYPE.INTERSTITIAL_NOT_READY);
    }
}
