// Stand-in for Play Billing's SkuDetails (no Play services here).
package d.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    // productId, type, price, price_currency_code, price_amount_micros, description ...
    public final JSONObject b;

    public k_2(String originalJson) throws JSONException {
        this.b = new JSONObject(originalJson);
    }
}
