// Stand-in for Play Billing's BillingClient implementation and the Play service behind it (no Play services here).
package d.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Answers as for a user who has paid nothing: it connects (setup answers OK), owns no purchase,
 * knows no product's details, and a purchase flow ends cancelled by the user. Every answer goes to
 * the main thread. Only the static test* methods (called by tests, never by the app) give it
 * purchases or details.
 */
public class d_2 extends c_2 {
    private static final String TAG = "BillingStandIn";
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    // what the stand-in service holds (set only by tests)
    private static final List<i_2> owned = new ArrayList<>();
    private static final Map<String, k_2> details = new HashMap<>();
    private static i_2 nextFlowPurchase;
    private static int acknowledgeCode;

    // the service can acknowledge purchases (known once connected)
    public boolean l;
    private volatile int state = DISCONNECTED;
    private final j_2 purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(Context context, j_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test only: the service owns this purchase (a subscription), as if bought before. */
    public static synchronized void testAddPurchase(i_2 purchase) {
        owned.add(purchase);
    }

    /** Test only: the service knows these details, under their "productId". */
    public static synchronized void testSetSkuDetails(k_2 skuDetails) {
        details.put(skuDetails.b.optString("productId"), skuDetails);
    }

    /** Test only: the next purchase flow ends bought with this purchase (then owned) instead of cancelled. */
    public static synchronized void testBuyInNextFlow(i_2 purchase) {
        nextFlowPurchase = purchase;
    }

    /** Test only: acknowledge answers this code instead of acknowledging (0 acknowledges again). */
    public static synchronized void testSetAcknowledgeCode(int code) {
        acknowledgeCode = code;
    }

    /** Test only: back to unpaid (no purchase, no details, flows cancel, acknowledge answers OK). */
    public static synchronized void testReset() {
        owned.clear();
        details.clear();
        nextFlowPurchase = null;
        acknowledgeCode = 0;
    }

    // the service's acknowledge: marks the owned purchase with this token acknowledged
    static synchronized g_2 acknowledge(String token) {
        if (acknowledgeCode != 0) {
            return new g_2(acknowledgeCode, "Acknowledge answered " + acknowledgeCode + ".");
        }
        for (i_2 purchase : owned) {
            if (purchase.d().equals(token)) {
                try {
                    purchase.json.put("acknowledged", true);
                } catch (JSONException e) {
                    return w.k;
                }
                Log.i(TAG, "acknowledged " + purchase.a());
                return w.a;
            }
        }
        return w.h;
    }

    // copies of the service's purchases, as the service sends them
    private static synchronized List<i_2> copies(List<i_2> purchases) throws JSONException {
        List<i_2> list = new ArrayList<>();
        for (i_2 purchase : purchases) {
            list.add(new i_2(purchase.json.toString(), purchase.signature));
        }
        return list;
    }

    @Override
    public boolean a() {
        return state == CONNECTED;
    }

    @Override
    public void a(final e_2 listener) {
        if (state != CONNECTED) {
            state = CONNECTING;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = CONNECTED;
                l = true;
                listener.a(w.a);
            }
        });
    }

    @Override
    public g_2 a(Activity activity, f_2 params) {
        if (!a()) {
            return w.m;
        }
        final i_2 bought;
        synchronized (d_2.class) {
            bought = nextFlowPurchase;
            nextFlowPurchase = null;
            if (bought != null) {
                owned.add(bought);
            }
        }
        Log.i(TAG, "purchase flow for " + params.a + " (" + params.b + "): "
                + (bought == null ? "cancelled by the user" : "bought " + bought.a()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bought == null) {
                    purchasesListener.a(w.c, null);
                    return;
                }
                List<i_2> one = new ArrayList<>();
                one.add(bought);
                try {
                    purchasesListener.a(w.a, copies(one));
                } catch (JSONException e) {
                    purchasesListener.a(w.k, null);
                }
            }
        });
        return w.a;
    }

    @Override
    public void a(final String skuType, final j_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!a()) {
                    listener.a(w.m, null);
                    return;
                }
                try {
                    // the stand-in sells subscriptions only
                    listener.a(w.a, "subs".equals(skuType) ? copies(owned) : new ArrayList<i_2>());
                } catch (JSONException e) {
                    listener.a(w.k, null);
                }
            }
        });
    }

    @Override
    public void a(String skuType, final List<String> skus, final m_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!a()) {
                    listener.a(w.m, null);
                    return;
                }
                List<k_2> found = new ArrayList<>();
                synchronized (d_2.class) {
                    for (String sku : skus) {
                        if (details.containsKey(sku)) {
                            found.add(details.get(sku));
                        }
                    }
                }
                listener.a(w.a, found);
            }
        });
    }

    /**
     * Runs the call on the main thread; onTimeout runs instead when it has not run within
     * timeoutMs. Null when it cannot be queued.
     */
    public <T> Future<T> a(Callable<T> call, long timeoutMs, final Runnable onTimeout) {
        final FutureTask<T> task = new FutureTask<>(call);
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (task.cancel(false)) {
                    onTimeout.run();
                }
            }
        };
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(timeout);
                if (task.isCancelled()) {
                    return;
                }
                task.run();
                try {
                    task.get();
                } catch (InterruptedException | ExecutionException e) {
                    // FutureTask keeps the call's exception: let it show
                    throw new RuntimeException(e.getCause());
                }
            }
        };
        if (!handler.post(run)) {
            return null;
        }
        handler.postDelayed(timeout, timeoutMs);
        return task;
    }

    // the result for a call that could not be queued
    public g_2 b() {
        return state == DISCONNECTED ? w.m : w.k;
    }
}
