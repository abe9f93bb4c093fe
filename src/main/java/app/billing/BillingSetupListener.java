/*
 * Handles PriceConfig's billing setup result. It clears isConnecting first, then reports response
 * code 0 as a finished setup with true and 3 with false; any other code triggers retrySetup.
 */
package app.billing;

public class BillingSetupListener implements d.b.a.a.e_2 {
    public final PriceConfig priceConfig;

    public BillingSetupListener(PriceConfig priceConfig) {
        this.priceConfig = priceConfig;
    }

    public void a(d.b.a.a.g_2 result) {
        priceConfig.isConnecting = false;
        int responseCode = result.a;
        if (responseCode == 0) {
            priceConfig.onSetupFinished(null, true);
        } else if (3 == responseCode) {
            priceConfig.onSetupFinished(null, false);
        } else {
            priceConfig.retrySetup();
        }
    }
}
