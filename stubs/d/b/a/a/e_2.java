// Stand-in for Play Billing's BillingClientStateListener (no Play services here).
package d.b.a.a;

public interface e_2 {
    // setup finished
    void a(g_2 result);
}
