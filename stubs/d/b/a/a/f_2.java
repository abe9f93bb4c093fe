// Stand-in for Play Billing's BillingFlowParams (no Play services here).
package d.b.a.a;

public class f_2 {
    // sku, sku type, obfuscated account id, obfuscated profile id
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public f_2(String sku, String skuType, String accountId, String profileId) {
        this.a = sku;
        this.b = skuType;
        this.c = accountId;
        this.d = profileId;
    }
}
