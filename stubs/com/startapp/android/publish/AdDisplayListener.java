package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK, which no reachable registry serves: told what a shown ad did.
 */
public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
