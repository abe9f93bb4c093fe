/*
 * Robolectric tests that drive the whole app through Host to the two ad paths: the interstitial
 * shown when the unlock paywall is skipped, and the rewarded video played from WatchAdDialog on
 * the main screen. Each test reads the public state of the manager singletons: the pending
 * AsyncResult in callback, whether the ad is loaded, and whether the spinner is visible. It lets
 * Host's clock run until the loads and closes finish. The helpers watchAdDialog and
 * playDuringReload assert each step as they go, so a failure points at the step that went
 * differently.
 */
package com.mirinex.heypets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.activity.subscribe.SubscribeActivity;
import com.mirinex.heypets.ad.WatchAdDialog;
import com.mirinex.heypets.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.BillingManager;
import app.pets.core.foundation.task.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh Host with an empty
     * stack.
     */
    final Host host = new Host();

    SubscribeActivity unlockPaywall() {
        Intent intent = new Intent(AppApplication.instance, SubscribeActivity.class);
        intent.putExtra("Unlock", 1);
        // Started directly rather than through follow, so this paywall instance sits on top of
        // what launch left and its isFinishing can be polled.
        return host.start(SubscribeActivity.class, intent);
    }

    /** Unlock paywall: skip shows the interstitial loaded at start, finishes RESULT_OK on close, reloads; no advertising id. */
    @Test
    public void unlockSkipShowsInterstitialAndFinishesOk() {
        host.launch();
        assertNull(BillingManager.instance.advertisingId);
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        assertTrue(ads.interstitialAd.isLoaded());

        SubscribeActivity paywall = unlockPaywall();
        host.tap("tv_subscribe_skip");
        // Captured before the clock runs, because the manager clears callback once the ad closes,
        // as asserted below.
        AsyncResult<Void> pending = ads.callback;
        assertFalse(pending.completed);
        assertFalse(ads.progressDialog.isVisible());
        assertNull(host.dialog());
        assertFalse(ads.interstitialAd.isLoaded());
        assertFalse(paywall.isFinishing());

        // The ad's close arrives on the clock, so the paywall begins finishing only within this 3
        // s run.
        assertTrue(host.run(paywall::isFinishing, 3000));
        assertTrue(pending.isSuccessful());
        assertNull(ads.callback);
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
        // A new interstitial load starts after the close, so the next skip finds one ready.
        assertTrue(host.run(ads.interstitialAd::isLoaded, 3000));
    }

    /** Shown on the main screen, after the paywall paused the rewarded video and handed over. */
    WatchAdDialog watchAdDialog() {
        host.launch();
        host.tap("tv_subscribe_skip");
        host.tap("tv_close_subscribe_enter");
        // The close tap starts MainActivity, and Host's follow creates it within one of these
        // steps.
        assertTrue(host.run(() -> host.current() instanceof MainActivity, 5000));
        WatchAdDialog dialog = new WatchAdDialog();
        dialog.showDialog();
        assertTrue(host.run(() -> host.dialog() == dialog, 2000));
        return dialog;
    }

    /** Tapped play while the video reloads: the spinner shows and the video waits for the fill. */
    AsyncResult<Boolean> playDuringReload(WatchAdDialog dialog, RewardedAdManager ads) {
        assertFalse(ads.rewardedAd.isLoaded());
        dialog.getView().findViewById(R.id.btn_Play_watch_ads).performClick();
        // 20 ms lets the click's posted work run while the reload is still unfilled, so the
        // spinner is caught visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(ads.rewardedAd.isLoaded());
        assertTrue(ads.progressDialog.isVisible());
        // Returned so the caller can still watch this result after the manager clears callback.
        return ads.callback;
    }

    /** WatchAdDialog play: the rewarded video completes the callback with true; a play during the reload waits for the fill. */
    @Test
    public void watchAdPlayCompletesWithReward() {
        WatchAdDialog dialog = watchAdDialog();
        RewardedAdManager ads = RewardedAdManager.getInstance();
        host.tap("btn_Play_watch_ads");
        AsyncResult<Boolean> first = ads.callback;
        assertFalse(first.completed);
        // The video was already loaded for this first play, so no spinner appears.
        assertFalse(ads.progressDialog.isVisible());
        assertTrue(host.run(() -> first.completed, 3000));
        assertEquals(Boolean.TRUE, first.result);
        assertNull(ads.callback);

        AsyncResult<Boolean> second = playDuringReload(dialog, ads);
        assertTrue(host.run(() -> second.completed, 3000));
        assertEquals(Boolean.TRUE, second.result);
        // WatchAdDialog is still the showing dialog after both plays.
        assertSame(dialog, host.dialog());
    }

    /** Cancelling the spinner while the video still loads cancels the pending result; the fill then shows nothing. */
    @Test
    public void cancelSpinnerCancelsPendingAd() {
        WatchAdDialog dialog = watchAdDialog();
        RewardedAdManager ads = RewardedAdManager.getInstance();
        host.tap("btn_Play_watch_ads");
        assertTrue(host.run(() -> ads.callback == null, 3000));

        AsyncResult<Boolean> pending = playDuringReload(dialog, ads);
        // Back on the spinner's own Dialog cancels it, which reaches ProgressDialog.onCancel and
        // through it the manager's listener.
        ads.progressDialog.getDialog().onBackPressed();
        // One step lets the work posted by the cancel run before the asserts.
        host.step();
        assertTrue(pending.isCancelled());
        assertNull(ads.callback);
        assertFalse(ads.progressDialog.isVisible());
        // The fill still arrives and leaves the video loaded, yet the cancelled result means it is
        // not played.
        host.run(300);
        assertTrue(ads.rewardedAd.isLoaded());
        assertSame(dialog, host.dialog());
    }
}
