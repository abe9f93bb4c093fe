// Stand-in for Play Billing's BillingFlowParams (no Play services here).
package d.b.a.a;

public class f_2 {
    // sku, sku type
    public final String a;
    public final String b;

    // the obfuscated account and profile ids go to the store, which this stand-in does not reach
    public f_2(String sku, String skuType, String accountId, String profileId) {
        this.a = sku;
        this.b = skuType;
    }
}
