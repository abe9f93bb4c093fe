/*
 * Acknowledges one purchase when PriceConfig.handlePurchases queues it through whenReady, so it
 * runs on the main thread after a successful connect. Every path reports to the same listener,
 * which turns the response code into the end of resultCallback. Code 0 completes it with TRUE; any
 * other code completes it with a BillingResultException, which AsyncResult.complete records as a
 * failure. The client's state is checked first, and each early exit reports a fixed result from w
 * instead of submitting work.
 */
package app.billing;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzb;
import com.mirinex.heypets.pay.BillingResultException;

import d.b.a.a.d0;
import d.b.a.a.h0;
import d.b.a.a.w;

import app.pets.core.foundation.task.AsyncResult;

public class PurchaseAcknowledgeTask implements Runnable {
    public final PriceConfig priceConfig;
    public final d.b.a.a.i_2 purchaseRecord;
    public final AsyncResult resultCallback;

    public PurchaseAcknowledgeTask(PriceConfig priceConfig, d.b.a.a.i_2 purchaseRecord, AsyncResult resultCallback) {
        this.priceConfig = priceConfig;
        this.purchaseRecord = purchaseRecord;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        // A null d() throws before the listener is called.
        String purchaseToken = purchaseRecord.d();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        d.b.a.a.a_2 params = new d.b.a.a.a_2(null);
        params.a = purchaseToken;
        d.b.a.a.c_2 billingClient = priceConfig.billingClient;
        d.b.a.a.b_2 listener = new d.b.a.a.b_2() {
            public void a(d.b.a.a.g_2 result) {
                int responseCode = result.a;
                if (responseCode == 0) {
                    resultCallback.complete(Boolean.TRUE);
                } else {
                    // Passing an Exception to complete ends resultCallback as a failure; the raw
                    // type allows it.
                    resultCallback.complete(new BillingResultException(responseCode, result.b));
                }
            }
        };
        // PriceConfig's constructor always creates a d_2, so the cast holds for its client.
        d.b.a.a.d_2 client = (d.b.a.a.d_2) billingClient;
        // When client.a() is false, w.m is reported and nothing is submitted.
        if (!client.a()) {
            listener.a(w.m);
            return;
        }
        // An empty token is reported as w.j.
        if (TextUtils.isEmpty(params.a())) {
            zzb.zzb("BillingClient", "Please provide a valid purchase token.");
            listener.a(w.j);
        } else if (!client.l) {
            // When client.l is false, w.b is reported.
            listener.a(w.b);
        } else if (client.a(new d0(client, params, listener), 30000L, new h0(listener)) == null) {
            // When submitting the d0 work returns null, client.b()'s result goes to the listener
            // instead.
            listener.a(client.b());
        }
    }
}
