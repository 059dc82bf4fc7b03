package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the StartApp ad SDK, which no reachable registry serves: an ad loads at once, and
 * showing it reports it displayed and then hidden. No splash or exit ad is shown. The context is
 * only kept, so the ad can be built before an activity has one.
 */
public class StartAppAd extends Ad {

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void loadAd(AdEventListener listener) {
        listener.onReceiveAd(this);
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
