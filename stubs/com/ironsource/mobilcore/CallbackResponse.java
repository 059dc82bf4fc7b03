package com.ironsource.mobilcore;

/**
 * Stand-in for the MobileCore ad SDK, which no reachable registry serves: how an interstitial
 * ended.
 */
public interface CallbackResponse {

    enum TYPE {
        INTERSTITIAL_CLOSED,
        INTERSTITIAL_NOT_READY
    }

    void onConfirmation(TYPE type);
}
