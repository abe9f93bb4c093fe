/*
 * Runnable whose constructor ignores its activity argument and whose run does nothing.
 */
package app.ui;

import com.mirinex.heypets.activity.LaunchActivity;

public class LaunchTask implements Runnable {

    public LaunchTask(LaunchActivity launchActivity) {
    }

    @Override
    public void run() {
    }
}
