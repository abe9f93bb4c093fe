/*
 * Callback for a purchase acknowledgement. On success it marks a PurchaseWrapper as verified and
 * logs the record; on failure it logs the billing code or the exception message. The PriceConfig
 * constructor argument is not stored.
 */
package app.billing;

import android.util.Log;

import com.mirinex.heypets.pay.BillingResultException;

import d.b.a.a.i_2;

import app.pets.core.foundation.task.AsyncResult;

public class PurchaseResultLogger implements AsyncResult.ResultCallback<Boolean> {
    public final i_2 purchaseRecord;

    public PurchaseResultLogger(PriceConfig priceConfig, i_2 purchaseRecord) {
        this.purchaseRecord = purchaseRecord;
    }

    @Override
    public void onResult(AsyncResult<Boolean> result) {
        if (result.isSuccessful()) {
            // Only a PurchaseWrapper carries the verified override; any other record is logged
            // without change.
            if (purchaseRecord instanceof PurchaseWrapper) {
                ((PurchaseWrapper) purchaseRecord).verified = true;
            }
            Log.d("billing", String.format("\u8ba2\u5355 %s \u786e\u8ba4\u5b8c\u6210\u3002", this.purchaseRecord.a()));
        } else if (result.isFailed()) {
            Exception exception = result.exception;
            // A BillingResultException logs its numeric code and returns early, so the generic
            // message line runs only for other exceptions.
            if (exception instanceof BillingResultException) {
                int code = ((BillingResultException) exception).getCode();
                Log.d("billing", String.format("", this.purchaseRecord.a(), code));
                return;
            }
            Log.d("billing", String.format("", this.purchaseRecord.a(), result.exception.getMessage()));
        }
    }
}
