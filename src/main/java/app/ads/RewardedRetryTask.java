/*
 * Runnable posted after a rewarded ad closes or fails to load; running it asks the manager to load
 * again.
 */
package app.ads;

public class RewardedRetryTask implements Runnable {
    public final RewardedAdManager manager;

    public RewardedRetryTask(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadAd();
    }
}
