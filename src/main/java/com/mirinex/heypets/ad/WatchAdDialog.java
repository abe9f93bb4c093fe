/*
 * Shows a bottom-anchored, full-width dialog that offers a rewarded video. The close control
 * dismisses it, and the play control calls requestAd with reward type 1 through the static
 * startRewardedAd. requestAd works on the shared RewardedAdManager singleton. It resets the
 * manager's callback and reward flag, shows the manager's progress dialog, and plays the video at
 * once if it has already loaded.
 */
package com.mirinex.heypets.ad;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.widget.BaseDialog;

import app.ads.RewardedAdManager;
import app.billing.AdAnalyticsTracker;
import app.pets.core.foundation.task.AsyncResult;

public class WatchAdDialog extends BaseDialog {


    @Override
    public int getThemeResId() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dlg_video_ad;
    }

    @Override
    public void onDialogStart() {
        started = true;
        updateState(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Gravity and width are set after the base view is created, which places the dialog along
        // the bottom edge across the full screen width.
        windowGravity = Gravity.BOTTOM;
        windowWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        final View playWatchAdButton = view.findViewById(R.id.btn_Play_watch_ads);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        playWatchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The boolean result is dropped, so when no video has been asked to load, the tap
                // leaves the dialog as it is, with no progress dialog and no message.
                startRewardedAd(WatchAdDialog.this,1);

            }
        });
        return view;
    }

    /**
     * Static entry point that forwards to requestAd on the given dialog and returns its result.
     */
    public static boolean startRewardedAd(WatchAdDialog watchAdDialog,int rewardType) {
        return watchAdDialog.requestAd(rewardType);
    }

    /**
     * Requests a rewarded video: a fresh callback and the progress dialog; the video shows now when
     * loaded, else when RewardedAdManager.onRewardedVideoAdLoaded fires while the dialog shows.
     * Returns false when no video has been asked to load yet.
     */
    public boolean requestAd(int rewardType) {
        RewardedAdManager manager = RewardedAdManager.getInstance();
        if (manager.rewardedAd == null) {
            return false;
        }
        // The callback is replaced and rewarded is cleared before anything is shown, so state left
        // by an earlier request is reset for this one.
        manager.callback = new AsyncResult<>();
        manager.rewarded = false;
        manager.progressDialog.showDialog();
        // If the video has already loaded, it is shown at once, logged as a rewarded_video
        // impression, and the progress dialog is hidden. Otherwise the progress dialog stays up
        // and the method still returns true.
        if (manager.rewardedAd.isLoaded()) {
            manager.rewardedAd.show();
            AdAnalyticsTracker.logAdImpression("rewarded_video");
            manager.progressDialog.hideDialog();
        }
        return true;
    }

}
