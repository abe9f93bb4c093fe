/*
 * track runs on created, started and resumed, so currentActivity follows the latest
 * AppCompatActivity to reach any of these states. Paused and stopped leave it as it is. On destroy
 * it is cleared only when it is the activity being destroyed. startActivity builds the target
 * class name from the current activity's package, the path and the suffix Activity, and launches
 * from that activity.
 */
package app.pets.core.foundation.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Knows the current activity through the lifecycle callbacks (registered by AppApplication) and
 * starts screens by path.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    public static ActivityHolder instance;
    /**
     * Null before the first tracked activity and after that activity is destroyed.
     */
    public AppCompatActivity currentActivity;

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * path ".activity.main.Main" starts com.mirinex.heypets.activity.main.MainActivity from the
     * current activity, with the extras of intent (may be null); every caller passes requestCode
     * -1, no result asked.
     */
    public void startActivity(String path, Intent intent, int requestCode) {
        // A current activity is required: with none, from.getPackageName() throws a
        // NullPointerException.
        Activity from = currentActivity;
        Intent target = new Intent();
        // A path of ".activity.subscribe.Subscribe" gives the package name followed by
        // ".activity.subscribe.SubscribeActivity".
        target.setClassName(from, from.getPackageName() + path + "Activity");
        if (intent != null) {
            target.putExtras(intent);
        }
        // requestCode is not used; the activity always starts without a result request.
        from.startActivity(target);
    }

    public void track(Activity activity) {
        // Other activity types are ignored, so the last tracked AppCompatActivity stays current.
        if (activity instanceof AppCompatActivity) {
            currentActivity = (AppCompatActivity) activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // If an older activity is destroyed after a newer one was tracked, the newer one is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
