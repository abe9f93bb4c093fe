/*
 * Wraps PriceConfig in a lazily created singleton that buys one subscription product and reports
 * whether any purchase is held. getInstance builds the instance once, initializes PriceConfig and
 * records the advertising ID, then asks for product details on every call. launchPurchase attaches
 * the stored ad channel and advertising ID to the purchase request. queryPurchaseStatus re-handles
 * each purchase list and posts the first non-empty one on the event bus. hasActivePurchases only
 * reads PriceConfig's cached map.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mirinex.heypets.app.AppApplication;

import d.b.a.a.i_2;

import app.pets.core.foundation.task.AsyncResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BillingManager {
    public static BillingManager instance = null;

    /**
     * Double-checked locking: the inner check stops a thread that waited on the lock from creating
     * a second instance. Failures in PriceConfig.init or the ID lookup are caught, so construction
     * still completes; a failed lookup leaves advertisingId null.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                    try {
                        // 尝试初始化PriceConfig实例
                        PriceConfig.init(AppApplication.instance, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 获取并保存广告ID
                        instance.advertisingId = AdvertisingIdClient
                                .getAdvertisingIdInfo(AppApplication.instance).getId();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // 查询商品详情
        PriceConfig.instance.queryProductDetails(productId);
        return instance;
    }

    /**
     * When null, launchPurchase sends no ad ID parameter, and buildChannelJson omits the aaid key
     * because JSONObject.put with a null value removes the mapping.
     */
    public String advertisingId;
    public int retryCount = 0;

    /**
     * launchPurchase passes its own literal with the same value, not this field, so changing one
     * leaves the other unchanged.
     */
    public static String productId = "heypets_25_pro_vip10";

    /**
     * 发起购买并添加回调
     */
    public AsyncResult<List<i_2>> launchPurchase(Activity activity) {
        PriceConfig priceConfig = PriceConfig.instance;
        // 构建渠道数据json字符串
        String channelInfoJson = buildChannelJson();
        // 处理广告ID
        String advertisingIdParam = null;
        // A null or empty ID leaves advertisingIdParam null. Otherwise the dashes are removed,
        // each hex pair becomes one byte, and the bytes are Base64-encoded without padding or
        // wrapping; e.g. 32 hex digits give 16 bytes and 22 characters.
        if (!TextUtils.isEmpty(advertisingId)) {
            String paddedAdId = advertisingId.replace("-", "");
            byte[] adIdBytes = HexUtils.hexStringToBytes(paddedAdId);
            advertisingIdParam = "" + Base64.encodeToString(adIdBytes, Base64.NO_PADDING | Base64.NO_WRAP);
        }
        // 从本地存储中读取渠道信息并编码
        String channelName = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getString("adChannel", "NULL");
        // The channel name falls back to the text NULL when none is stored, and is encoded from
        // its default-charset bytes.
        String encodedChannel = "" + Base64.encodeToString(channelName.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        // 调用PriceConfig发起购买流程
        AsyncResult<List<i_2>> purchaseResult = priceConfig.launchPurchase(
                activity,
                "heypets_25_pro_vip10",
                channelInfoJson,
                advertisingIdParam,
                encodedChannel);
        // 添加回调监听器
        purchaseResult.addListener(new PurchaseFlowListener(this));
        return purchaseResult;
    }

    /**
     * 构建渠道信息的JSON字符串
     */
    public final String buildChannelJson() {
        // Uses the same preference key and NULL fallback as launchPurchase. A JSON error yields {}
        // instead of throwing.
        String channelName = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getString("adChannel", "NULL");
        JSONObject json = new JSONObject();
        try {
            json.put("adChannel", channelName);
            json.put("aaid", advertisingId);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Returns true at the first non-empty list. An empty map, or one holding only empty lists,
     * gives false.
     */
    public boolean hasActivePurchases() {
        boolean containsValidPurchase = false;
        Map<String, List<i_2>> purchaseMap = PriceConfig.instance.purchases;
        Iterator<Map.Entry<String, List<i_2>>> entryIterator = purchaseMap.entrySet().iterator();
        while (true) {
            if (!entryIterator.hasNext()) {
                break;
            }
            Map.Entry<String, List<i_2>> entry = entryIterator.next();
            if (!entry.getValue().isEmpty()) {
                containsValidPurchase = true;
                break;
            }
        }
        return containsValidPurchase;
    }

    /**
     * 查询当前商品的订阅状态
     */
    public AsyncResult<Boolean> queryPurchaseStatus() {
        // One queryPurchases(false) result feeds two consumers: the listener below handles
        // purchases, and mapTo turns the map into purchaseStatusResult.
        AsyncResult<Boolean> purchaseStatusResult = new AsyncResult<>();
        PriceConfig priceConfig = PriceConfig.instance;
        // 查询当前的购买记录
        AsyncResult<Map<String, List<i_2>>> queryResult = priceConfig.queryPurchases(false);
        // 添加回调
        queryResult.addListener(new AsyncResult.ResultCallback<Map<String, List<i_2>>>() {
            @Override
            public void onResult(AsyncResult<Map<String, List<i_2>>> result) {
                // Every list, empty or not, goes to handlePurchases with fresh channel JSON. Only
                // the first non-empty list in map iteration order has its first purchase posted,
                // once per query.
                if (result.isSuccessful()) {
                    boolean hasPostedEvent = false;
                    Map<String, List<i_2>> map = result.result;
                    for (Map.Entry<String, List<i_2>> entry : map.entrySet()) {
                        PriceConfig.instance.handlePurchases(entry.getValue(), buildChannelJson());
                        if (!entry.getValue().isEmpty() && !hasPostedEvent) {
                            postPurchaseEvent(entry.getValue().get(0));
                            hasPostedEvent = true;
                        }
                    }
                }
            }
        });
        // 转换结果，判断是否达到订阅状态
        queryResult.mapTo(purchaseStatusResult, new AsyncResult.ResultMapper() {
            @Override
            public Object apply(Object input) {
                // A null map, or one with only empty lists, maps to false. This is the same test
                // as hasActivePurchases, applied to the fresh query result.
                Map<String, List<i_2>> purchaseMap = (Map<String, List<i_2>>) input;
                boolean hasPurchase = false;
                if (purchaseMap != null) {
                    for (Map.Entry<String, List<i_2>> entry : purchaseMap.entrySet()) {
                        if (!entry.getValue().isEmpty()) {
                            hasPurchase = true;
                            break;
                        }
                    }
                }
                return hasPurchase;
            }
        });
        return purchaseStatusResult;
    }

    // 通过事件总线发布购买记录
    public final void postPurchaseEvent(i_2 purchase) {
        EventBus.getDefault().post(purchase);
    }

}
