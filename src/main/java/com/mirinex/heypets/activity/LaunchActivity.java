/*
 * initView fades the title in. onLaunchAnimationEnd then polls AppApplication until its service is
 * started and PlayerService is available, opens the subscribe screen through ActivityHolder and
 * finishes the launcher. The retry loop has no limit: it posts itself every 200 ms and keeps a
 * reference to the activity until the app is ready.
 */
package com.mirinex.heypets.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;

import com.mirinex.heypets.R;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.foundation.app.BaseActivity;

import app.pets.core.foundation.activity.ActivityHolder;
import app.pets.core.foundation.task.MainThreadScheduler;
import app.ui.LaunchAnimationListener;

/**
 * The launcher: fades in the title, then opens the paywall once the app is ready.
 */
public class LaunchActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launch);
        // Alpha goes from 0 (invisible) to 1 (fully shown).
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.launch_title), "alpha", 0f, 1f);
        // Duration in milliseconds: 1.5 s.
        animator.setDuration(1500);
        animator.addListener(new LaunchAnimationListener(this));
        animator.start();
    }

    /**
     * Opens the paywall once the databases are open and PlayerService is bound (which needs the
     * records); until then it checks again every 200 ms.
     */
    public static void onLaunchAnimationEnd(final LaunchActivity activity) {
        if (AppApplication.instance.isServiceStarted() && AppApplication.instance.getPlayerService() != null) {
            // Starts from ActivityHolder's current activity, so the launcher must be tracked, and
            // resolves to SubscribeActivity under the app package.
            ActivityHolder.getInstance().startActivity(".activity.subscribe.Subscribe", null, -1);
            // Finishing removes the launcher from the back stack.
            activity.finish();
        } else {
            // Not ready: checks again in 200 ms, so readiness reached 50 ms after a check is seen
            // about 150 ms later.
            MainThreadScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLaunchAnimationEnd(activity);
                }
            }, 200);
        }
    }
}
