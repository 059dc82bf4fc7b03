package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Stand-in for the MobileCore ad SDK, which no reachable registry serves: an interstitial is
 * taken as shown and closed at once.
 */
public class MobileCore {

    public enum LOG_TYPE {
        DEBUG,
        PRODUCTION
    }

    public enum AD_UNITS {
        INTERSTITIAL
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
    }
}
