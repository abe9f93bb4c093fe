// Stand-in for the AdMob SDK's InterstitialAd (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: a load fills a little later on the main thread, and show() reports it
 * closed a little later on the main thread (never inside the call).
 */
public final class InterstitialAd {
    static final long LOAD_DELAY_MS = 100;
    static final long SHOW_STEP_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    private final Runnable fill = new Runnable() {
        @Override
        public void run() {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    private final Runnable closed = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        // A new load replaces one still in flight.
        handler.removeCallbacks(fill);
        // The load always fills here, whereas the library may instead report onAdFailedToLoad.
        handler.postDelayed(fill, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes by itself after 200 ms and never calls onAdOpened; the library shows an ad screen
     * that stays until the user closes it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        // An ad is shown once; it must be loaded again before the next show.
        loaded = false;
        // On screen for two steps.
        handler.postDelayed(closed, 2 * SHOW_STEP_MS);
    }
}
