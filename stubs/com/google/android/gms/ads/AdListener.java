// Stand-in for the AdMob SDK's AdListener (no ad network here).
package com.google.android.gms.ads;

/**
 * Receives an ad's events; every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
