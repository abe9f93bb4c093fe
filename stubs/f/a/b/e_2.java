// Stand-in for Branch's Branch instance (no network here; requests kept in memory).
package f.a.b;

import android.content.Context;
import android.util.Log;

import f.a.b.o0.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2 {
    private static e_2 instance;

    // every request handed to Branch, in order
    public static final List<c_2.a_2> requests = Collections.synchronizedList(new ArrayList<c_2.a_2>());

    private e_2() {
    }

    // get the auto instance (made on first call)
    public static synchronized e_2 a(Context context) {
        // No key or context is read here; Branch's auto instance takes its key from the manifest.
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    // the instance, null before a(Context)
    public static synchronized e_2 i() {
        return instance;
    }

    // handle a new request: kept instead of sent
    public void a(c_2.a_2 request) {
        requests.add(request);
        Log.i("Branch", request.path + " " + request.body);
    }
}
