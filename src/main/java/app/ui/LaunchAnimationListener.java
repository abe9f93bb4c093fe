/*
 * Passes the end of an animation to LaunchActivity.onLaunchAnimationEnd with the activity given at
 * construction; other animator events keep the adapter's empty defaults.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mirinex.heypets.activity.LaunchActivity;

public class LaunchAnimationListener extends AnimatorListenerAdapter {
    public final LaunchActivity activity;

    public LaunchAnimationListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LaunchActivity.onLaunchAnimationEnd(activity);
    }
}
