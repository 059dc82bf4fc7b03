package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK, which no reachable registry serves: told when an ad loads.
 */
public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
