/*
 * Robolectric tests of the purchase paths, run on the whole app through Host. The static test
 * methods of d_2 set up the inputs: an owned purchase, product details, a purchase for the next
 * flow, or an acknowledge code. The tests then check what the app does with those inputs:
 * AsyncResult outcomes from BillingManager and PriceConfig, the lock on the main screen's cards,
 * the StartTrial entries in l.events and the requests recorded in f.a.b.e_2. reset clears that
 * static state before each test, because statics outlive a test instance. settle holds each test
 * open until the app's player service has bound.
 */
package com.mirinex.heypets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinex.heypets.activity.dogmain.DogMainFirstDialog;
import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.activity.subscribe.SubscribeActivity;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.pay.BillingResultException;

import app.billing.AdAnalyticsTracker;
import app.billing.BillingManager;
import app.billing.PriceConfig;
import app.billing.PurchaseFlowListener;
import app.billing.PurchaseResultLogger;
import app.billing.PurchaseAcknowledgeTask;
import app.billing.PurchaseWrapper;
import app.pets.core.foundation.task.AsyncResult;
import d.b.a.a.d_2;
import d.b.a.a.e_2;
import d.b.a.a.g_2;
import d.b.a.a.i_2;
import d.b.a.a.k_2;
import d.d.x.l;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Same product id as DETAILS, so boughtInFlowLogsTrialOnce can use it for both the details and
     * the bought purchase; each test builds its own i_2 from this text.
     */
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"heypets_25_pro_vip10\","
            + "\"purchaseToken\":\"tok1\",\"acknowledged\":false}";
    /**
     * price_amount_micros 4990000 divided by 1,000,000 is 4.99, the value StartTrial must carry;
     * "$4.99" is the text the paywall must show.
     */
    static final String DETAILS = "{\"productId\":\"heypets_25_pro_vip10\",\"type\":\"subs\",\"price\":\"$4.99\","
            + "\"price_currency_code\":\"USD\",\"price_amount_micros\":4990000,\"description\":\"Pro\"}";
    final Host host = new Host();
    /**
     * Filled by onPurchase only while this instance is registered on EventBus.
     */
    final List<i_2> posted = new ArrayList<>();

    @Subscribe
    public void onPurchase(i_2 purchase) {
        posted.add(purchase);
    }

    @Before
    public void reset() {
        // These statics persist across tests in one JVM; without clearing them, a purchase or
        // event from an earlier test could satisfy this test's asserts.
        d_2.testReset();
        AdAnalyticsTracker.startTrialState = -1;
        l.events.clear();
        f.a.b.e_2.requests.clear();
        // PriceConfig.instance is null until something creates it, so the clear is guarded.
        if (PriceConfig.instance != null) PriceConfig.instance.purchases.clear();
    }

    /** Lets this app's start end here, so its late bind does not reach the next test's app. */
    @After
    public void settle() {
        // Unregisters even when a test failed early, so later tests start with a clean EventBus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Fails the test unless the player service has bound within 20 s of Host's clock.
        assertTrue(host.run(() -> AppApplication.instance.getPlayerService() != null, 20000));
    }

    int lockOnCard(int position) {
        RecyclerView cards = host.current().findViewById(R.id.rc_fm_content);
        // The holder exists only after the RecyclerView has laid out that position, so it is
        // polled for up to 5 s.
        assertTrue(host.run(() -> cards.findViewHolderForAdapterPosition(position) != null, 5000));
        return cards.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.card_item_lock_btn).getVisibility();
    }

    List<l.Event> trials() {
        // Keeps only StartTrial entries, so the count checks that one specific log happened once.
        return l.events.stream().filter(e -> e.name.equals("StartTrial")).collect(Collectors.toList());
    }

    /** Unpaid: continue on the paywall ends cancelled, nothing is owned, the cards stay locked. */
    @Test
    public void unpaidPurchaseEndsCancelled() {
        SubscribeActivity paywall = (SubscribeActivity) host.launch();
        host.tap("fl_btn_request_perssion");
        // Waiting for DogMainFirstDialog confirms the tap was handled before the purchase is
        // launched in code.
        assertTrue(host.run(() -> host.dialog() instanceof DogMainFirstDialog, 5000));
        AsyncResult<List<i_2>> pay = BillingManager.getInstance().launchPurchase(paywall);
        assertTrue(host.run(() -> pay.completed, 5000));
        // With no purchase set up in d_2, the flow ends cancelled rather than failed.
        assertTrue(pay.isCancelled());
        assertFalse(BillingManager.getInstance().hasActivePurchases());
        host.tap("tv_close_subscribe_enter");
        assertTrue(host.run(() -> host.current() instanceof MainActivity, 5000));
        assertEquals(View.VISIBLE, lockOnCard(1));
    }

    /** An owned purchase: status true, acknowledged and verified, event posted, the paywall moves on unlocked. */
    @Test
    public void ownedPurchaseUnlocks() throws Exception {
        i_2 owned = new i_2(PURCHASE, "sig");
        d_2.testAddPurchase(owned);
        EventBus.getDefault().register(this);
        List<String> screens = new ArrayList<>();
        // Records every screen change, so the test can see SubscribeActivity was passed through
        // even though launch ends on MainActivity.
        host.onScreen = screens::add;
        host.launch();
        assertTrue(screens.contains("SubscribeActivity"));
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(owned.g());
        // What was posted is a PurchaseWrapper, and its verified is already TRUE by then.
        assertEquals(Boolean.TRUE, ((PurchaseWrapper) posted.get(0)).verified);
        AsyncResult<Boolean> status = BillingManager.getInstance().queryPurchaseStatus();
        assertTrue(host.run(() -> status.completed, 5000));
        assertTrue(status.result);
        assertEquals(View.GONE, lockOnCard(1));
    }

    /** Bought on the paywall: price in the trial text, StartTrial logged once with the price, Branch told. */
    @Test
    public void boughtInFlowLogsTrialOnce() throws Exception {
        // Both are set before launch, so the paywall has the price when it is created.
        d_2.testSetSkuDetails(new k_2(DETAILS));
        d_2.testBuyInNextFlow(new i_2(PURCHASE, "sig"));
        SubscribeActivity paywall = (SubscribeActivity) host.launch();
        assertEquals("$4.99", PriceConfig.PriceProvider.getPrice());
        assertTrue(paywall.tv_day_free_trial_then_week.getText().toString().contains("$4.99/week"));
        host.tap("fl_btn_request_perssion");
        assertTrue(host.run(() -> host.current() instanceof MainActivity, 5000));
        // The log may land after the screen change, so it is polled.
        assertTrue(host.run(() -> trials().size() == 1, 5000));
        // The 4990000 micros from DETAILS, compared as 4.99 within 1e-9.
        assertEquals(4.99, trials().get(0).value, 1e-9);
        assertEquals(1, f.a.b.e_2.requests.size());
        assertEquals("v2/event/standard", f.a.b.e_2.requests.get(0).path);

        // Replays the same purchase through a new PurchaseFlowListener; both counts must stay at
        // 1, so a repeat result neither logs StartTrial nor sends a request again.
        AsyncResult<List<i_2>> again = new AsyncResult<>();
        again.complete(Collections.singletonList(new i_2(PURCHASE, "sig")));
        new PurchaseFlowListener(BillingManager.getInstance()).onResult(again);
        // One second of clock gives any late log or request time to appear before the counts are
        // checked.
        host.run(1000);
        assertEquals(1, trials().size());
        assertEquals(1, f.a.b.e_2.requests.size());
    }

    /** Acknowledge answered with an error: fails with BillingResultException carrying the code, not verified. */
    @Test
    public void acknowledgeErrorFailsWithCode() throws Exception {
        i_2 owned = new i_2(PURCHASE, "sig");
        d_2.testAddPurchase(owned);
        d_2.testSetAcknowledgeCode(7);
        // Called only so that PriceConfig.instance exists for the next line.
        BillingManager.getInstance();
        AsyncResult<Map<String, List<i_2>>> query = PriceConfig.instance.queryPurchases(false);
        assertTrue(host.run(() -> query.completed, 5000));
        // The owned purchase comes back under "subs", already wrapped as a PurchaseWrapper.
        PurchaseWrapper wrapper = (PurchaseWrapper) query.result.get("subs").get(0);
        AsyncResult<Boolean> ack = new AsyncResult<>();
        // Added before the task runs, so the listener sees the completion.
        ack.addListener(new PurchaseResultLogger(PriceConfig.instance, wrapper));
        new PurchaseAcknowledgeTask(PriceConfig.instance, wrapper, ack).run();
        assertTrue(host.run(() -> ack.completed, 5000));
        // Extra clock time so any follow-up to the completion has run before verified and
        // owned.g() are read.
        host.run(500);
        // 7 is the code given to testSetAcknowledgeCode, carried through unchanged.
        assertEquals(7, ((BillingResultException) ack.exception).getCode());
        assertNull(wrapper.verified);
        assertFalse(owned.g());
    }

    /** BillingSetupListener: another code reconnects, 3 ends the setup unavailable, OK ends it without reconnecting. */
    @Test
    public void setupAnswers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reflection builds a separate PriceConfig, apart from PriceConfig.instance, so its
        // billingClient can be replaced before any query.
        Constructor<PriceConfig> make = PriceConfig.class.getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        PriceConfig config = make.newInstance(app);
        List<e_2> connects = new ArrayList<>();
        // The override records each listener instead of connecting, so the test answers every
        // connect attempt by hand.
        config.billingClient = new d_2(app, null) {
            @Override
            public void a(e_2 listener) {
                connects.add(listener);
            }
        };
        AsyncResult<k_2> first = config.queryProductDetails("a");
        // The query triggers a connect by itself.
        assertTrue(host.run(() -> connects.size() == 1, 1000));
        // Answering 6 makes PriceConfig try again: a second listener arrives within 3 s while the
        // query stays open.
        connects.get(0).a(new g_2(6, ""));
        assertTrue(host.run(() -> connects.size() == 2, 3000));
        assertFalse(first.completed);
        connects.get(1).a(new g_2(3, ""));
        assertTrue(host.run(() -> first.completed, 1000));
        // The 3 from the setup answer reaches the waiting query inside its BillingResultException.
        assertEquals(3, ((BillingResultException) first.exception).getCode());

        // After the failed setup, a new query connects again as the third listener; after the 0
        // answer it completes, and no fourth connect arrives within 3 s.
        AsyncResult<k_2> second = config.queryProductDetails("b");
        assertTrue(host.run(() -> connects.size() == 3, 1000));
        connects.get(2).a(new g_2(0, ""));
        host.run(3000);
        assertTrue(second.completed);
        assertEquals(3, connects.size());
    }
}
