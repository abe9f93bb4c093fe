// Stand-in for the Facebook SDK's UserSettingsManager (no network here; settings kept in memory).
package d.d;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class w {
    public static class UserSetting {
        public final String key;
        public Boolean b;
        // last set (ms)
        public long d;

        public UserSetting(String key) {
            this.key = key;
        }
    }

    // settings written so far
    public static final Map<String, Boolean> saved = new HashMap<>();
    // initialized
    public static final AtomicBoolean a = new AtomicBoolean(false);
    // auto init enabled
    public static final UserSetting d_4 = new UserSetting("auto_init");
    // auto log app events enabled
    public static final UserSetting e = new UserSetting("auto_log_app_events");

    // write the setting
    public static synchronized void b(UserSetting setting) {
        // Settings live only in this map for the life of the process. The Facebook SDK keeps user
        // settings in the app's shared preferences.
        saved.put(setting.key, setting.b);
        Log.i("Analytics", "setting " + setting.key + " = " + setting.b);
    }

    // initialize once: write the settings
    public static void d() {
        if (a.compareAndSet(false, true)) {
            b(d_4);
            b(e);
        }
    }
}
