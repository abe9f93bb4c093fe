/*
 * Handles the end of a purchase flow started by launchPurchase. Cancelled and failed flows do
 * nothing. On success, the first purchase is posted through the manager, and its f() is used to
 * look up product details, which go to TrialStartResultListener.
 */
package app.billing;

import java.util.List;

import d.b.a.a.i_2;

import app.pets.core.foundation.task.AsyncResult;

public class PurchaseFlowListener implements AsyncResult.ResultCallback<List<i_2>> {
    public final BillingManager manager;

    public PurchaseFlowListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(AsyncResult<List<i_2>> result) {

        if (result.isSuccessful()) {
            // 发布首个购买记录
            manager.postPurchaseEvent(result.result.get(0));
            // 如果查询成功且返回结果不为空，处理首个商品的订单
            if (result.isSuccessful() && result.result.size() != 0) {
                // 获取第一个商品的订单记录
                i_2 purchaseRecord = result.result.get(0);
                // f() is used as the sku, so details already known for it are reused from the
                // cache.
                PriceConfig.instance.queryProductDetails(purchaseRecord.f())
                        .onSuccess(new TrialStartResultListener(purchaseRecord));
            }
        }
    }
}
