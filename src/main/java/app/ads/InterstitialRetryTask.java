/*
 * Runnable posted after a failed load or a closed ad; running it asks the given manager to load
 * another interstitial.
 */
package app.ads;

public class InterstitialRetryTask implements Runnable {
    public final InterstitialAdManager manager;

    public InterstitialRetryTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadAd();
    }
}
