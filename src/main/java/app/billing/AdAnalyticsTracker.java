/*
 * Holds the shared analytics logger and the flag for the one-time StartTrial event. initAnalytics
 * must run before logAdImpression or TrialStartResultListener use analyticsLogger, because both
 * dereference it directly.
 */
package app.billing;

import android.app.Application;
import android.os.Bundle;

import d.d.w;
import d.d.x.l;

public class AdAnalyticsTracker {
    public static int startTrialState = -1;  // -1 表示尚未上报 StartTrial 事件
    public static l analyticsLogger;

    public static void logAdImpression(String adPlacement) {
        Bundle params = new Bundle();
        params.putString("ad_type", adPlacement);
        analyticsLogger.a.a("AdImpression", 199.99D, params);
    }

    public static void initAnalytics(Application application) {
        d.d.i_2.i = false;
        w.d_4.b = true;
        w.d_4.d = System.currentTimeMillis();
        if (w.a.get()) {
            w.b(w.d_4);
        } else {
            w.d();
        }
        d.d.x.z.a_2.a((Application) d.d.i_2.l_2, d.d.i_2.c);
        w.e.b = true;
        w.e.d = System.currentTimeMillis();
        if (w.a.get()) {
            w.b(w.e);
        } else {
            w.d();
        }
        // Assigned as the last step, so analyticsLogger stays null until every earlier setup call
        // has returned.
        analyticsLogger = l.b(application);
    }
}
