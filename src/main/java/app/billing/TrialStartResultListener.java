/*
 * Reports a trial start once per process to two analytics channels when product details arrive for
 * a purchase. The first callback flips AdAnalyticsTracker.startTrialState from -1 to 1, so later
 * results are ignored. It then logs StartTrial through the shared logger with purchase.a(), the
 * currency and the price, and builds a START_TRIAL event carrying the transaction ID and
 * description.
 */
package app.billing;

import android.os.Bundle;

import com.mirinex.heypets.app.AppApplication;

import d.b.a.a.k_2;
import d.d.x.l;

import app.pets.core.foundation.task.AsyncResult;

import f.a.b.p;
import f.a.b.q;

import org.json.JSONException;

public final class TrialStartResultListener implements AsyncResult.ResultCallback<k_2> {
    public final d.b.a.a.i_2 purchase;

    public TrialStartResultListener(d.b.a.a.i_2 purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onResult(AsyncResult<k_2> result) {
        // The flag is set before any reporting, so an exception later in the method still blocks a
        // second report.
        if (AdAnalyticsTracker.startTrialState == -1) {
            AdAnalyticsTracker.startTrialState = 1;
            k_2 productDetails = result.result;
            Bundle params = new Bundle();
            params.putString("fb_order_id", purchase.a());
            params.putString("fb_currency", productDetails.b.optString("price_currency_code"));
            l analyticsLogger = AdAnalyticsTracker.analyticsLogger;
            // The price arrives in micros; dividing by 1E06 gives currency units, e.g. 4990000
            // becomes 4.99.
            double priceMicros = productDetails.b.optLong("price_amount_micros");
            analyticsLogger.a.a("StartTrial", priceMicros / 1E06, params);
            AppApplication application = AppApplication.instance;
            f.a.b.o0.c_2 event = new f.a.b.o0.c_2(f.a.b.o0.a_2.START_TRIAL);
            String orderId = purchase.a();
            event.a(p.TransactionID.b, orderId);
            String description = productDetails.b.optString("description");
            event.a(p.Description.b, description);
            try {
                event.d.put("registrationID", "12345");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The path is TrackStandardEvent when event.b is true and TrackCustomEvent otherwise.
            // The event is queued only when f.a.b.e_2.i() returns non-null.
            String requestPath = (event.b ? q.TrackStandardEvent : q.TrackCustomEvent).b;
            if (f.a.b.e_2.i() != null) {
                f.a.b.e_2.i().a(event.new a_2(application, requestPath));
            }
        }
    }
}
