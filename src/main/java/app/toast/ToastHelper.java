/*
 * Shows one custom toast at a time over the current activity. showToast places it at bottom
 * centre, raised by 40% of the display height. showToastWithGravity moves to the main thread if
 * needed, cancels any tracked toast, inflates the layout, and schedules clearToastRunnable to drop
 * the reference after 2000 ms.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.app.BaseActivity;

import app.pets.core.foundation.AppContextHolder;
import app.pets.core.foundation.activity.ActivityHolder;
import app.pets.core.foundation.task.MainThreadScheduler;

public class ToastHelper {
    public static ToastHelper instance;
    public Toast currentToast;

    /**
     * Only clears the reference. The toast itself ends on its own after LENGTH_SHORT.
     */
    public Runnable clearToastRunnable = new Runnable() {
        @Override
        public void run() {
            currentToast = null;
        }
    };

    public static void showToastWithGravity(final String message, final int gravity, final int xOffset, final int yOffset) {
        final Activity context = ActivityHolder.getInstance().getCurrentActivity();
        // Nothing is shown without a current activity, or when it is a BaseActivity that reports
        // itself inactive.
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity &&
                !((BaseActivity) context).isActive()) {
            return;
        }
        // Off the main thread, the call re-posts itself to the activity's UI thread and returns;
        // the re-run repeats the activity checks.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastWithGravity(message, gravity, xOffset, yOffset);
                }
            });
            return;
        }
        // Creation happens only after the thread check, so the singleton is built and used on the
        // main thread.
        if (instance == null) {
            instance = new ToastHelper();
        }
        final ToastHelper singleton = instance;
        if (singleton.currentToast != null) {
            singleton.currentToast.cancel();
            singleton.currentToast = null;
        }
        final View toastLayout = LayoutInflater.from(context).inflate(R.layout.default_heypets_widget_toast_tips, null);
        final TextView tvToastMsg = toastLayout.findViewById(R.id.toast_tips);
        Toast toast = new Toast(context);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
        singleton.currentToast = toast;
        // Removing the pending clear first stops an earlier toast's timer from nulling the
        // reference to this newer toast.
        MainThreadScheduler.getInstance().removeCallbacks(singleton.clearToastRunnable);
        MainThreadScheduler.getInstance().postDelayed(singleton.clearToastRunnable, 2000L);
        tvToastMsg.setText(message);
    }

    public static void showToast(String message) {
        Display display = ((WindowManager) AppContextHolder.getInstance().context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // e.g. a 2000-pixel-high display gives yOffset 800.
        int yOffset = (int) (display.getHeight() * 0.4f);
        showToastWithGravity(message, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
    }
}
