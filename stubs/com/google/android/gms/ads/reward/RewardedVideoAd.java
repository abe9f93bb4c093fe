// Stand-in for the AdMob SDK's RewardedVideoAd (no ad network here).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video: a load fills a little later on the main thread; show() plays it a step at a
 * time on the main thread (opened, started, rewarded, completed, closed), never inside the call.
 * pause() holds the playback where it is and resume() goes on from there; a new show() plays
 * whatever an earlier pause held.
 */
public final class RewardedVideoAd {
    static final long LOAD_DELAY_MS = 100;
    static final long SHOW_STEP_MS = 100;

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean paused;
    // Index of the next playback event; -1 when no video is playing.
    private int nextEvent = -1;

    private final Runnable fill = new Runnable() {
        @Override
        public void run() {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }
    };

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (paused || nextEvent < 0) {
                return;
            }
            int event = nextEvent;
            nextEvent = event < 4 ? event + 1 : -1;
            if (nextEvent >= 0) {
                handler.postDelayed(step, SHOW_STEP_MS);
            }
            if (listener == null) {
                return;
            }
            switch (event) {
                case 0:
                    listener.onRewardedVideoAdOpened();
                    break;
                case 1:
                    listener.onRewardedVideoStarted();
                    break;
                case 2:
                    listener.onRewarded(REWARD);
                    break;
                case 3:
                    listener.onRewardedVideoCompleted();
                    break;
                default:
                    listener.onRewardedVideoAdClosed();
                    break;
            }
        }
    };

    /**
     * The AdMob SDK gives out its rewarded video through MobileAds.getRewardedVideoAdInstance, and
     * there RewardedVideoAd is an interface; this stub is a class that callers build directly.
     */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The AdMob SDK requests an ad over the network, and that request can fail through
     * onRewardedVideoAdFailedToLoad. This stub ignores the ad unit id and the request, and it
     * always fills after LOAD_DELAY_MS.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        // A new load replaces one still in flight.
        handler.removeCallbacks(fill);
        handler.postDelayed(fill, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // A video is shown once; it must be loaded again before the next show.
        loaded = false;
        paused = false;
        nextEvent = 0;
        handler.removeCallbacks(step);
        handler.postDelayed(step, SHOW_STEP_MS);
    }

    public void pause(Context context) {
        paused = true;
        handler.removeCallbacks(step);
    }

    public void resume(Context context) {
        paused = false;
        if (nextEvent >= 0) {
            handler.removeCallbacks(step);
            handler.postDelayed(step, SHOW_STEP_MS);
        }
    }
}
