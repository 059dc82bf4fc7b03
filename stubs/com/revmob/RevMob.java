package com.revmob;

import android.app.Activity;

/**
 * Stand-in for the RevMob ad SDK, which no reachable registry serves: starting it shows no ads.
 */
public class RevMob {

    public static RevMob start(Activity activity) {
        return new RevMob();
    }
}
