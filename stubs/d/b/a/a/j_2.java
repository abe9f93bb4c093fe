// Stand-in for Play Billing's PurchasesUpdatedListener, also the answer to a purchases query (no Play services here).
package d.b.a.a;

import java.util.List;

public interface j_2 {
    void a(g_2 result, List<i_2> purchases);
}
