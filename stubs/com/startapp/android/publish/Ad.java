package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK, which no reachable registry serves: an ad.
 */
public class Ad {
}
