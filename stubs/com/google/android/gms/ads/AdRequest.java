// Stand-in for the AdMob SDK's AdRequest (no ad network here).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, as no network is asked.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
