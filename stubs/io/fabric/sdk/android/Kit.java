package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric SDK, which no reachable registry serves: a kit that Fabric.with starts.
 */
public abstract class Kit {
}
