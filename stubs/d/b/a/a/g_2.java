// Stand-in for Play Billing's BillingResult (no Play services here).
package d.b.a.a;

public class g_2 {
    // response code: 0 OK, 1 user cancelled, 3 billing unavailable, 5 developer error, 6 error,
    // 8 item not owned, -1 service disconnected, -2 feature not supported, -3 service timeout
    public int a;
    // debug message
    public String b;

    public g_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
