// Stand-in for the Facebook SDK's FacebookSdk settings (no network here).
package d.d;

import android.content.Context;

public class i_2 {
    // debug logging of the events' parameters
    public static boolean i;
    // the application context (no init provider here, so it stays null unless set)
    public static Context l_2;
    // application id
    public static String c;
}
