/*
 * Wraps one interstitial ad behind a lazily created singleton that listens to both the ad and a
 * cancellable progress dialog. loadAd starts a request and records an analytics event. When the ad
 * arrives it is shown only while the dialog is visible, and callback is set from outside this
 * class. Closing the ad completes and clears callback, and cancelling the dialog cancels and
 * clears it. A close and a load failure both post a retry task that calls loadAd again on the main
 * thread, so a new ad is requested after each one.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.foundation.widget.ProgressDialog;

import app.billing.AdAnalyticsTracker;
import app.pets.core.foundation.task.AsyncResult;
import app.pets.core.foundation.task.MainThreadScheduler;

public class InterstitialAdManager extends AdListener implements DialogInterface.OnCancelListener {
    public static InterstitialAdManager instance;

    /**
     * Pending request, completed with null when the ad closes; null while nothing is waiting.
     */
    public AsyncResult<Void> callback;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    /**
     * The ad is built on the application context and reports back to this object; cancel events
     * from the dialog arrive in onCancel.
     */
    public InterstitialAdManager(String adUnitId) {
        interstitialAd = new InterstitialAd(AppApplication.instance);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(this);

        progressDialog = new ProgressDialog();
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this);
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager("ca-app-pub-3940256099942544/1033173712");
                }
            }
        }
        return instance;
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());

        Bundle b = new Bundle();
        b.putString("ad_type", "interstitial");
        AdAnalyticsTracker.analyticsLogger.a.a("AdClick", 199.99, b);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AsyncResult<Void> ret = this.callback;
        // The dialog is hidden and callback cleared only when cancel() returns true; a result that
        // refuses cancellation leaves both as they are.
        if (ret != null && ret.cancel()) {
            progressDialog.hideDialog();
            callback = null;
        }
    }

    @Override
    public void onAdLoaded() {
        // Shown and counted as an impression only when progressDialog.isVisible() holds.
        if (progressDialog.isVisible()) {
            interstitialAd.show();
            AdAnalyticsTracker.logAdImpression("interstitial");
            progressDialog.hideDialog();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each failure posts another loadAd through the main-thread scheduler; no retry count or
        // delay is kept in this class.
        MainThreadScheduler.getInstance().post(new InterstitialRetryTask(this));
    }

    @Override
    public void onAdClosed() {
        AsyncResult<Void> ret = this.callback;
        if (ret != null) {
            ret.complete(null);
            callback = null;
        }

        // Posted even when no callback was waiting, so the next ad is requested as soon as one
        // closes.
        MainThreadScheduler.getInstance().post(new InterstitialRetryTask(this));
    }
}
