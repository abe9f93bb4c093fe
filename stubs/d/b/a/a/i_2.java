// Stand-in for Play Billing's Purchase (no Play services here).
package d.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase read from its JSON (orderId, packageName, productId, purchaseState, purchaseToken,
 * acknowledged). The getters read the JSON each time, so the stand-in's acknowledge shows at once.
 */
public class i_2 {
    final JSONObject json;
    final String signature;

    public i_2(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.signature = signature;
    }

    // order id
    public String a() {
        return json.optString("orderId");
    }

    // package name
    public String b() {
        return json.optString("packageName");
    }

    // purchase state: 2 pending (JSON state 4), otherwise 1 purchased
    public int c() {
        return json.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    // purchase token
    public String d() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    // signature
    public String e() {
        return signature;
    }

    // sku (product id)
    public String f() {
        return json.optString("productId");
    }

    // acknowledged
    public boolean g() {
        return json.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
