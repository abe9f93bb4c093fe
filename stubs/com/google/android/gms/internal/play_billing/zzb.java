// Stand-in for Play Billing's internal logger (no Play services here).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    // log a warning
    public static void zzb(String tag, String msg) {
        Log.w(tag, msg);
    }
}
