/*
 * Shows a subscription paywall that starts a billing purchase when the user presses back or
 * continue, then finishes the screen once the purchase succeeds. The "Unlock" extra read in
 * initView is stored in unlockFlag and picks both exits. A nonzero value returns RESULT_OK to the
 * caller, and "later" first goes through an interstitial ad. Zero opens the main screen, and
 * "later" shows DogMainFirstDialog over a blur view. A cancelled or failed purchase falls back to
 * onLater. The shared RewardedAdManager's ad and loading dialog are paused, resumed and released
 * with this activity's lifecycle.
 */
package com.mirinex.heypets.activity.subscribe;

import androidx.preference.PreferenceManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirinex.heypets.R;
import com.mirinex.heypets.activity.dogmain.DogMainFirstDialog;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.foundation.app.BaseActivity;
import com.mirinex.heypets.foundation.widget.StatusBarConstraintLayout;

import d.b.a.a.i_2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.AdAnalyticsTracker;
import app.billing.BillingManager;
import app.billing.PriceConfig;
import app.pets.core.foundation.task.AsyncResult;
import app.pets.core.foundation.activity.ActivityHolder;
import app.ui.subscribe.SubscribeResultCallback;

import java.util.List;

public class SubscribeActivity extends BaseActivity {

    public TextView tv_subscribe_privacy;

    public TextView tv_day_free_trial_then_week;

    public RealtimeBlurView rbv_subscribe_view;

    public TextView tv_subscribe_title;

    public TextView btn_request_perssion;

    public View btn_request_perssion_v;

    public TextView tv_subscribe_sub_title;

    public TextView tv_want_to_know_what_your_pet_wants_to_say_to_you_heypets_helps_you_translate;

    public ImageView img_heypets_subscribe_voice_icon;

    public LottieAnimationView animationViews;

    public ConstraintLayout cl_guide_root_view;

    public FrameLayout fl_btn_request_perssion;

    /**
     * Holds the "Unlock" intent extra. Zero makes finishFlow open the main screen and onLater show
     * firstDialog. Any other value makes finishFlow finish with RESULT_OK and routes onLater
     * through an interstitial ad.
     */
    public int unlockFlag = 0;

    /**
     * Built against this activity at construction. onLater shows it only while it is not added,
     * visible or being removed, so repeated taps do not stack it.
     */
    public DogMainFirstDialog firstDialog = new DogMainFirstDialog(this);

    /**
     * Incremented once for each onContinue tap that passes the fast-click check.
     */
    public int continueCount;

    public SubscribeActivity() {
        new SubscriptDogLoadingDialog(this);
        continueCount = 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.heypets_activity_subscribe);
        StatusBarConstraintLayout.setStatusBarTranslucent(this, false);

        // The guide overlay shows when the GUIDE preference is false or has never been written,
        // and is hidden once it is true.
        if (!PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getBoolean("GUIDE", false)) {
            cl_guide_root_view.setVisibility(View.VISIBLE);
        } else {
            cl_guide_root_view.setVisibility(View.GONE);
        }
        unlockFlag = getIntent().getIntExtra("Unlock", 0);

        // The purchase-status result is handed to a SubscribeResultCallback built with this
        // activity.
        BillingManager.getInstance().queryPurchaseStatus()
                .onSuccess(new SubscribeResultCallback(this));


        // Every occurrence of the substring "29" in the resource text is replaced with the
        // configured price. If that lookup or replace throws, the catch repeats the replace with a
        // fixed price text, so the label is always filled.
        try {
            tv_day_free_trial_then_week.setText(getResources().getString(R.string.day_free_trial_then_week).replace("29", PriceConfig.PriceProvider.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            tv_day_free_trial_then_week.setText(getResources().getString(R.string.day_free_trial_then_week).replace("29", "$199.99"));
        }

        Animation flashAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_button_flash);
        ImageView flashImage = findViewById(R.id.btnFlash);
        flashImage.setAnimation(flashAnimation);

        // The animator scales the highlight view horizontally from 0.1 to 1.1. The duration set on
        // the AnimatorSet applies to this child, so each cycle lasts 1500 ms and restarts at 0.1,
        // forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn_request_perssion_v,
                "scaleX", 0.1f, 1.1f);
        AnimatorSet animSet = new AnimatorSet();
        scaleX.setRepeatCount(Animation.INFINITE);
        animSet.play(scaleX);
        animSet.setDuration(1500);
        animSet.start();

        // The immersion bar is initialised first, then a second call hides both system bars.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onBackPressed() {
        startPurchase();
    }

    public void onContinue(View view) {
        if (isFastClick(view)) {
            return;
        }
        continueCount++;
        onContinueSubscribe(null);
    }

    /**
     * Sets the shared BillingManager.productId before starting the purchase, because
     * launchPurchase takes no product argument.
     */
    public void onContinueSubscribe(View view) {
        if (isFastClick(view)) {
            return;
        }

        BillingManager.productId = "heypets_25_pro_vip10";
        startPurchase();
    }

    /**
     * Only the sub-title view is handled. It opens the settings Text screen with the about title
     * and about.txt, addressed by its class-path string through ActivityHolder.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_subscribe_sub_title) {
            if (isFastClick(view)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("TITLE", R.string.settings_title_about);
            intent.putExtra("CONTENT", "about.txt");
            ActivityHolder.getInstance().startActivity(".activity.settings.Text", intent, -1);
        }
    }

    public void onLater(View view) {
        if (isFastClick(view)) {
            return;
        }
        // A nonzero unlockFlag goes through the interstitial path. Zero goes to the first-dialog
        // path.
        if (unlockFlag != 0) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            AsyncResult<Void> pending = adManager.callback;
            AsyncResult<Void> adResult;
            // Reuse the pending interstitial result while its loading dialog is still showing
            if (pending != null && !pending.completed && adManager.progressDialog.isVisible()) {
                adResult = adManager.callback;
            } else {
                // A fresh result replaces the old one and the loading dialog is shown before the
                // ad is checked.
                adManager.callback = new AsyncResult<>();
                adManager.progressDialog.showDialog();
                InterstitialAd interstitialAd = adManager.interstitialAd;
                // With no ad object, the result completes at once, so the onSuccess below runs
                // finishFlow immediately.
                if (interstitialAd == null) {
                    adManager.callback.complete();
                    adResult = adManager.callback;
                } else {
                    // A loaded ad is shown, logged and the dialog hidden, without completing the
                    // result. An unloaded ad leaves the dialog showing, and in both cases adResult
                    // is the still-open callback.
                    if (interstitialAd.isLoaded()) {
                        adManager.interstitialAd.show();
                        AdAnalyticsTracker.logAdImpression("interstitial");
                        adManager.progressDialog.hideDialog();
                    }
                    adResult = adManager.callback;
                }
            }
            // finishFlow runs only when adResult succeeds, whether that happens right away or
            // later.
            adResult.onSuccess(new AsyncResult.ResultCallback<Void>() {
                @Override
                public void onResult(AsyncResult<Void> result) {
                    finishFlow(SubscribeActivity.this);
                }
            });

        } else {
            try {
                if (firstDialog != null && !firstDialog.isAdded() && !firstDialog.isVisible() && !firstDialog.isRemoving()) {
                    // The blur is shown together with the dialog and hidden again in
                    // onDialogClosed. Failures in either step are caught and only printed.
                    rbv_subscribe_view.setVisibility(View.VISIBLE);
                    firstDialog.showDialog();
                    firstDialog.setCallback(new DogMainFirstDialog.PurchaseCallback() {
                        @Override
                        public void onDialogClosed() {
                            try {
                                rbv_subscribe_view.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // intent.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Release the pending rewarded-ad result so it does not outlive this screen
        RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
        AsyncResult<Boolean> pending = rewardedAdManager.callback;
        if (pending != null) {
            // Completing the result before dropping it lets any callbacks waiting on it run once.
            pending.complete();
            rewardedAdManager.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the rewarded ad with this activity and hides its loading dialog if it is visible.
        // onResume resumes only the ad.
        RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
        RewardedVideoAd rewardedVideoAd = rewardedAdManager.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        Fragment loadingDialog = rewardedAdManager.progressDialog;
        if (loadingDialog != null && loadingDialog.isVisible()) {
            rewardedAdManager.progressDialog.hideDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardedVideoAd rewardedVideoAd = RewardedAdManager.getInstance().rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    public void setViewClick(View view) {
        switch (view.getId()) {
            // The skip view calls onLater directly. The privacy view opens the Text screen with
            // the privacy title and privacy.txt.
            case R.id.tv_subscribe_skip:
                onLater(null);
                break;
            case R.id.tv_subscribe_privacy:
                Intent intent = new Intent();
                intent.putExtra("TITLE", R.string.settings_title_privacy);
                intent.putExtra("CONTENT", "privacy.txt");
                ActivityHolder.getInstance().startActivity(".activity.settings.Text", intent, -1);
                break;
        }
    }

    /**
     * Reads the GUIDE preference without storing or returning the value.
     */
    public void readGuideFlag() {
        PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getBoolean("GUIDE", false);
    }

    /**
     * Registers three callbacks on one purchase result: success calls finishFlow, while cancel and
     * failure both call onLater.
     */
    public void startPurchase() {
        AsyncResult<List<i_2>> purchaseResult = BillingManager.getInstance().launchPurchase(this);
        purchaseResult.onSuccess(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                finishFlow(SubscribeActivity.this);
            }
        });
        purchaseResult.onCancel(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                onLater(null);
            }
        });
        purchaseResult.onFailure(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                onLater(null);
            }
        });
    }

    /**
     * Static and given the activity, so the anonymous callbacks can reach it. Both branches end
     * with finish().
     */
    public static void finishFlow(SubscribeActivity activity) {
        if (activity.unlockFlag != 0) {
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            activity.readGuideFlag();
            ActivityHolder.getInstance().startActivity(".activity.main.Main", null, -1);
            activity.finish();
        }
    }

    /**
     * Told when DogMainFirstDialog closes; its PurchaseCallback extends this.
     */
    public interface SubscribeResultListener {
        void onDialogClosed();
    }
}
