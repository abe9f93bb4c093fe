/*
 * Drives rewarded video ads through a lazily created singleton, following the same
 * show-if-dialog-visible flow as the interstitial manager but reporting a Boolean result. Each
 * loadAd fetches the SDK's rewarded ad object, registers this object as its listener and requests
 * an ad with the stored unit id. onRewarded sets the rewarded flag, and closing the ad completes
 * the pending callback with that flag. Both a close and a load failure post a retry task that
 * loads again on the main thread, and cancelling the dialog cancels and clears the callback.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.foundation.widget.ProgressDialog;

import app.billing.AdAnalyticsTracker;
import app.pets.core.foundation.task.AsyncResult;
import app.pets.core.foundation.task.MainThreadScheduler;

public class RewardedAdManager implements DialogInterface.OnCancelListener, RewardedVideoAdListener {
    public static RewardedAdManager instance;

    /**
     * Kept because the unit id is passed on every load request, not set once on the ad object.
     */
    public String adUnitId;
    public RewardedVideoAd rewardedAd;

    public AsyncResult<Boolean> callback;
    public ProgressDialog progressDialog;

    /**
     * Set by onRewarded during playback and read when the ad closes.
     */
    public boolean rewarded;

    /**
     * Unlike the interstitial manager, no ad object is created here; rewardedAd stays null until
     * the first loadAd.
     */
    public RewardedAdManager(String adUnitId) {
        this.adUnitId = adUnitId;

        progressDialog = new ProgressDialog();
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this);
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager("ca-app-pub-3940256099942544/5224354917");
                }
            }
        }
        return instance;
    }

    public void loadAd() {
        // Fetched and re-wired on every load, so the SDK instance in use always reports to this
        // object.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(AppApplication.instance);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd(adUnitId, new AdRequest.Builder().build());

        Bundle b = new Bundle();
        b.putString("ad_type", "rewarded_video");
        AdAnalyticsTracker.analyticsLogger.a.a("AdClick", 199.99, b);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AsyncResult<Boolean> ret = this.callback;
        // The dialog is hidden and callback cleared only when the cancel succeeds.
        if (ret != null && ret.cancel()) {
            progressDialog.hideDialog();
            callback = null;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shown and counted as an impression only when progressDialog.isVisible() holds.
        if (progressDialog.isVisible()) {
            rewardedAd.show();
            AdAnalyticsTracker.logAdImpression("rewarded_video");
            progressDialog.hideDialog();
        }
    }

    /**
     * The remaining SDK events need no action in this class.
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AsyncResult<Boolean> ret = this.callback;
        if (ret != null) {
            // Completes with whatever rewarded holds at close time, which onRewarded sets to true.
            ret.complete(rewarded);
            callback = null;
        }

        // Posted whether or not a callback was waiting, so another video is requested right after
        // a close.
        MainThreadScheduler.getInstance().post(new RewardedRetryTask(this));
    }

    @Override
    public void onRewarded(RewardItem reward) {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Each failure posts a new loadAd on the main thread with no limit kept here.
        MainThreadScheduler.getInstance().post(new RewardedRetryTask(this));
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
