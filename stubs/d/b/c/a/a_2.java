// Stand-in for the shrinker's outlined string and Bundle helpers.
package d.b.c.a;

import android.os.Bundle;

public class a_2 {
    // a Bundle holding one string
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // the start of a built string
    public static String a(String prefix) {
        return String.valueOf(prefix);
    }

    // two strings joined
    public static String a(String first, String second) {
        return first + second;
    }
}
