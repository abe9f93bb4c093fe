// Stand-in for Branch's Defines.Jsonkey (no network here).
package f.a.b;

public enum p {
    /**
     * Branch defines many more keys.
     */
    TransactionID("transaction_id"),
    Description("description");

    // the key
    public final String b;

    p(String key) {
        this.b = key;
    }
}
