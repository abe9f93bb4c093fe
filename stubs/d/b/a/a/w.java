// Stand-in for Play Billing's fixed BillingResults (no Play services here).
package d.b.a.a;

public final class w {
    // OK
    public static final g_2 a = new g_2(0, "");
    // the connected service cannot acknowledge purchases
    public static final g_2 b = new g_2(-2, "Acknowledging purchases is not supported.");
    // the user left the purchase flow
    public static final g_2 c = new g_2(1, "User canceled.");
    // acknowledge of a purchase the service does not hold
    public static final g_2 h = new g_2(8, "Item not owned.");
    public static final g_2 j = new g_2(5, "Invalid purchase token.");
    public static final g_2 k = new g_2(6, "An internal error occurred.");
    public static final g_2 m = new g_2(-1, "Service disconnected.");
    public static final g_2 n = new g_2(-3, "Timeout communicating with service.");
}
