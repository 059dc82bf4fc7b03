package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no reachable registry serves: nothing to set up.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
