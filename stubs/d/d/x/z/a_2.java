// Stand-in for the Facebook SDK's app activation tracking (no network here; kept as an event).
package d.d.x.z;

import android.app.Application;
import android.os.Bundle;

import d.d.x.l;

public class a_2 {
    // start tracking the app: logs the activation event with the application id
    public static void a(Application application, String applicationId) {
        Bundle params = new Bundle();
        params.putString("app_id", applicationId);
        l.record(new l.Event("fb_mobile_activate_app", 0D, params));
    }
}
