// Stand-in for the AdMob SDK's AdvertisingIdClient (no Play services here).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * The id comes from Play services, which are not here, so it is never to be had.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always an IOException here; the library reports absent Play services with
        // GooglePlayServicesNotAvailableException.
        throw new IOException("Advertising id not available: no Google Play services");
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
