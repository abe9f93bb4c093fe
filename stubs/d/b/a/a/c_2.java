// Stand-in for Play Billing's BillingClient (no Play services here).
package d.b.a.a;

import android.app.Activity;

import java.util.List;

public abstract class c_2 {
    // is ready (connected)
    public abstract boolean a();

    // start connection; the listener hears the setup result
    public abstract void a(e_2 listener);

    // launch the purchase flow; its end goes to the purchases-updated listener
    public abstract g_2 a(Activity activity, f_2 params);

    // query the owned purchases of a sku type
    public abstract void a(String skuType, j_2 listener);

    // query the details of skus
    public abstract void a(String skuType, List<String> skus, m_2 listener);
}
