// Stand-in for Branch's BranchEvent (no network here).
package f.a.b.o0;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    public final String name;
    // a standard event
    public final boolean b;
    // standard properties
    public final JSONObject c = new JSONObject();
    // custom data
    public final JSONObject d = new JSONObject();

    public c_2(f.a.b.o0.a_2 event) {
        this.name = event.b;
        this.b = true;
    }

    // add a standard property
    public c_2 a(String key, Object value) {
        try {
            c.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    // the request that logs this event
    public class a_2 {
        public final String path;
        public final JSONObject body = new JSONObject();

        public a_2(Context context, String path) {
            this.path = path;
            try {
                body.put("name", name);
                body.put("event_data", c);
                body.put("custom_data", d);
                // Branch's request also carries device and user data; this body holds only these
                // four keys.
                body.put("package", context.getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
