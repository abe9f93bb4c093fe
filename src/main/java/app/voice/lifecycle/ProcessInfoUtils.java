/*
 * Finds the current process name by matching this process ID against ActivityManager's running app
 * processes. Returns an empty string when no entry matches.
 */
package app.voice.lifecycle;

import android.app.ActivityManager;
import android.content.Context;

import app.pets.core.foundation.AppContextHolder;

public class ProcessInfoUtils {
    public static Boolean cachedFlagOne = null;
    public static Boolean cachedFlagTwo = null;

    public static String getCurrentProcessName() {
        Context context = AppContextHolder.getInstance().context;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }
}
