// Stand-in for Play Billing's SkuDetailsResponseListener (no Play services here).
package d.b.a.a;

import java.util.List;

public interface m_2 {
    void a(g_2 result, List<k_2> details);
}
