/*
 * Every public operation builds an AsyncResult, hands a task to whenReady and returns the result
 * at once, so callers attach listeners rather than wait. whenReady posts to the main thread and
 * waits on connect(), which shares one setupResult among all waiting tasks and starts a connection
 * through BillingSetupListener. A failed setup fails every waiting result, while retrySetup
 * reconnects later with a growing delay. The purchase flow ends through the client listener built
 * in the constructor: onPurchasesUpdated merges what was bought into purchases, acknowledges it
 * and ends the pending purchaseResult. productDetails, purchases, setupResult and purchaseResult
 * are state shared by these paths.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinex.heypets.pay.BillingResultException;

import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.i_2;
import d.b.a.a.j_2;
import d.b.a.a.k_2;
import d.b.a.a.m_2;

import app.pets.core.foundation.task.AsyncResult;
import app.pets.core.foundation.task.MainThreadScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * The app's wrapper around the billing client: connects on first use, queries details and owned
 * purchases, runs the purchase flow and acknowledges what was bought. Callable from any thread;
 * the billing work and all results run on the main thread.
 */
public class PriceConfig {
    // the app sells one kind of product: subscriptions
    public static final String SUBS = "subs";

    /**
     * Set once by init; PriceProvider and PurchaseFlowListener reach the billing state through it,
     * so init must run before them.
     */
    public static PriceConfig instance;

    public d.b.a.a.c_2 billingClient;
    /**
     * Set by startSetup, which does nothing while it is true, so overlapping setup calls start one
     * connection.
     */
    public boolean isConnecting;
    // owned purchases by sku type, kept as PurchaseWrapper
    public Map<String, List<i_2>> purchases = new HashMap<>();

    // details by sku (read by PriceProvider)
    public final Map<String, AsyncResult<k_2>> productDetails = new ConcurrentHashMap<>();
    /**
     * Null until the first connect; every task waiting for a connection attaches to this same
     * result.
     */
    public AsyncResult<Boolean> setupResult;
    /**
     * Milliseconds before the next retry: 1000, 2000, 4000, and so on up to the cap of 60000;
     * onSetupFinished puts it back to 1000.
     */
    public long retryDelay = 1000L;
    // the purchase flow running now and its channel json
    public AsyncResult<List<i_2>> purchaseResult;
    /**
     * Overwritten by each launchPurchase; onPurchasesUpdated passes the latest value to
     * handlePurchases, also for purchases that arrive with no flow running.
     */
    public String purchaseChannelJson = "{}";

    /**
     * key: a hidden string in the caller; nothing here checks purchase signatures, so it is unused.
     */
    public static void init(Context context, String key) {
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new PriceConfig(context);
        }
    }

    public PriceConfig(Context context) {
        // This listener receives every purchase update the client reports, both from
        // launchPurchase and from elsewhere.
        billingClient = new d.b.a.a.d_2(context.getApplicationContext(), new j_2() {
            @Override
            public void a(g_2 billingResult, List<i_2> list) {
                onPurchasesUpdated(billingResult, list);
            }
        });
    }

    /**
     * The sku's details; a result that has not failed is kept and given again.
     */
    public synchronized AsyncResult<k_2> queryProductDetails(final String sku) {
        // A pending or successful result is shared; a failed or cancelled one is replaced, so
        // asking again after a failure, such as code 4 for an empty list, queries the service
        // again.
        AsyncResult<k_2> known = productDetails.get(sku);
        if (known != null && !known.isFailed() && !known.isCancelled()) {
            return known;
        }
        final AsyncResult<k_2> result = new AsyncResult<>();
        // Stored before the query starts, so a second caller for the same sku gets this pending
        // result instead of starting another query.
        productDetails.put(sku, result);
        whenReady(result, new Runnable() {
            @Override
            public void run() {
                billingClient.a(SUBS, Collections.singletonList(sku), new m_2() {
                    @Override
                    public void a(g_2 billingResult, List<k_2> list) {
                        // Code 0 means success; any other code fails the result with the code and
                        // b carried in the exception.
                        if (billingResult.a != 0) {
                            result.fail(new BillingResultException(billingResult.a, billingResult.b));
                        } else if (list == null || list.isEmpty()) {
                            // 4: item unavailable
                            result.fail(new BillingResultException(4, "No details for " + sku));
                        } else {
                            // Only one sku was asked for, so only the first entry is used.
                            result.complete(list.get(0));
                        }
                    }
                });
            }
        });
        return result;
    }

    /**
     * Success with the bought purchases (acknowledged here), cancel when the user cancels, failure
     * (BillingResultException with the code) otherwise.
     */
    public AsyncResult<List<i_2>> launchPurchase(final Activity activity, final String sku, final String channelJson,
                                                 final String aaidParam, final String channelParam) {
        final AsyncResult<List<i_2>> result = new AsyncResult<>();
        whenReady(result, new Runnable() {
            @Override
            public void run() {
                // Stored before the flow starts so onPurchasesUpdated can find the result to end.
                purchaseResult = result;
                purchaseChannelJson = channelJson;
                g_2 started = billingClient.a(activity, new f_2(sku, SUBS, aaidParam, channelParam));
                // A non-zero start code fails at once; otherwise the result ends later in
                // onPurchasesUpdated.
                if (started.a != 0) {
                    result.fail(new BillingResultException(started.a, started.b));
                }
            }
        });
        return result;
    }

    /**
     * The owned purchases by sku type, asked of the service (its one caller passes false for
     * fromCache).
     */
    public AsyncResult<Map<String, List<i_2>>> queryPurchases(boolean fromCache) {
        final AsyncResult<Map<String, List<i_2>>> result = new AsyncResult<>();
        whenReady(result, new Runnable() {
            @Override
            public void run() {
                billingClient.a(SUBS, new j_2() {
                    @Override
                    public void a(g_2 billingResult, List<i_2> list) {
                        if (billingResult.a != 0) {
                            result.fail(new BillingResultException(billingResult.a, billingResult.b));
                            return;
                        }
                        // The SUBS entry is replaced by wrapped copies, and the result completes
                        // with the shared map itself, so later merges from onPurchasesUpdated show
                        // up in it.
                        purchases.put(SUBS, wrap(list));
                        result.complete(purchases);
                    }
                });
            }
        });
        return result;
    }

    /**
     * Acknowledges the bought purchases that are not acknowledged yet.
     */
    public void handlePurchases(List<i_2> list, String channelJson) {
        for (i_2 purchase : list) {
            // Purchases whose c() is not 1, or whose g() is true, are skipped.
            if (purchase.c() != 1 || purchase.g()) {
                continue;
            }
            Log.d("billing", "acknowledge " + purchase.a() + " " + channelJson);
            AsyncResult<Boolean> result = new AsyncResult<>();
            // One result per purchase, with the logger attached before the task is queued so it
            // sees the end whichever way it comes.
            result.addListener(new PurchaseResultLogger(this, purchase));
            whenReady(result, new PurchaseAcknowledgeTask(this, purchase, result));
        }
    }

    /**
     * Ends the current setup (both callers pass null for result): available, or billing
     * unavailable.
     */
    public void onSetupFinished(AsyncResult result, boolean available) {
        // The next run of failures starts retrying from 1 s again.
        retryDelay = 1000L;
        if (available) {
            // setupResult is always set by connect before any setup starts.
            setupResult.complete(Boolean.TRUE);
        } else {
            // 3: billing unavailable
            setupResult.fail(new BillingResultException(3, "Billing is unavailable"));
        }
    }

    /**
     * Connects again after a delay that doubles up to a minute; waiting work stays waiting.
     */
    public void retrySetup() {
        // Calls startSetup rather than connect, so the pending setupResult is kept and the tasks
        // attached to it run once a later attempt ends it.
        MainThreadScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSetup();
            }
        }, retryDelay);
        // Doubles after scheduling: the first retry waits 1 s, the next 2 s, and after 32 s the
        // wait stays at 60 s.
        retryDelay = Math.min(retryDelay * 2, 60000L);
    }

    public static class PriceProvider {
        /**
         * The current product's price; throws when its details are not (yet) known.
         */
        public static String getPrice() {
            // A missing instance counts the same as missing details; an empty price string is also
            // treated as unknown.
            AsyncResult<k_2> details = instance == null ? null : instance.productDetails.get(BillingManager.productId);
            if (details == null || !details.isSuccessful() || TextUtils.isEmpty(details.result.b.optString("price"))) {
                throw new IllegalStateException("No price for " + BillingManager.productId);
            }
            return details.result.b.optString("price");
        }
    }

    // runs task on the main thread once connected; a failed setup fails result
    public void whenReady(final AsyncResult<?> result, final Runnable task) {
        // The connect() check and the task run on the main thread whatever thread the caller used.
        MainThreadScheduler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                connect().onSuccess(new AsyncResult.ResultCallback<Boolean>() {
                    @Override
                    public void onResult(AsyncResult<Boolean> setup) {
                        task.run();
                    }
                }).onFailure(new AsyncResult.ResultCallback<Boolean>() {
                    @Override
                    public void onResult(AsyncResult<Boolean> setup) {
                        // The setup's exception is passed on unchanged, so callers see its code,
                        // for example 3 for billing unavailable.
                        result.fail(setup.exception);
                    }
                });
            }
        });
    }

    // main thread: the setup result, starting a connection when there is none
    public AsyncResult<Boolean> connect() {
        // A new setup starts when there is none yet, or when the last one has ended and
        // billingClient.a() returns false.
        if (setupResult == null || (setupResult.completed && !billingClient.a())) {
            setupResult = new AsyncResult<>();
            startSetup();
        }
        return setupResult;
    }

    public void startSetup() {
        if (isConnecting) {
            return;
        }
        isConnecting = true;
        billingClient.a(new BillingSetupListener(this));
    }

    // the purchase flow's end, and purchases bought outside it
    public void onPurchasesUpdated(g_2 billingResult, List<i_2> list) {
        // Taken and cleared first, so a flow's result ends once and later updates without a flow
        // only change purchases.
        AsyncResult<List<i_2>> pending = purchaseResult;
        purchaseResult = null;
        if (billingResult.a == 0 && list != null) {
            List<i_2> bought = wrap(list);
            List<i_2> owned = purchases.get(SUBS);
            if (owned == null) {
                owned = new ArrayList<>();
                purchases.put(SUBS, owned);
            }
            for (i_2 purchase : bought) {
                // Walks backwards so removals do not shift unvisited entries; every owned entry
                // with the same d() goes, then the new one is appended, leaving one entry per d().
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (owned.get(i).d().equals(purchase.d())) {
                        owned.remove(i);
                    }
                }
                owned.add(purchase);
            }
            // Acknowledgement also runs when no flow is pending.
            handlePurchases(bought, purchaseChannelJson);
            if (pending != null) {
                pending.complete(bought);
            }
        } else if (pending != null && billingResult.a == 1) {
            // Code 1 cancels the pending flow; with no pending flow, non-zero codes are dropped.
            pending.cancel();
        } else if (pending != null) {
            // Also reached for code 0 with a null list, which then fails with code 0.
            pending.fail(new BillingResultException(billingResult.a, billingResult.b));
        }
    }

    /**
     * A null list gives an empty list; each entry is wrapped with a null second argument.
     */
    public static List<i_2> wrap(List<i_2> list) {
        List<i_2> wrapped = new ArrayList<>();
        if (list == null) {
            return wrapped;
        }
        for (i_2 purchase : list) {
            try {
                wrapped.add(new PurchaseWrapper(purchase, null));
            } catch (JSONException e) {
                // the wrapper's own "{}" always parses
                throw new IllegalStateException(e);
            }
        }
        return wrapped;
    }
}
