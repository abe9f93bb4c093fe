/*
 * Counts started activities and toggles the MainVoice player with that count: the first start
 * unmutes it and the last stop mutes it. Only onActivityStarted and onActivityStopped act; the
 * other callbacks are empty.
 */
package app.voice.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.services.PlayerService;

public class VoiceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts minus stops across all activities; zero means no activity is started.
     */
    public int startedActivityCount = 0;
    /**
     * Does nothing while the player service is unavailable. Muting passes false to the player's a
     * method and unmuting passes true.
     */
    public final void setMainVoiceMuted(boolean isMuted) {

        final PlayerService playerService = AppApplication.instance.getPlayerService();
        if (playerService == null) {
            return;
        }
        if (isMuted) {
            playerService.getPlayer("MainVoice").a(false);
        } else {
            playerService.getPlayer("MainVoice").a(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before incrementing, so only the move from 0 to 1 unmutes.
        if (startedActivityCount == 0) {
            Log.v("MyLifecycleHandler", "");
            setMainVoiceMuted(false);
        }
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented first, so the stop that reaches 0 mutes. When switching activities the new
        // one starts before the old one stops, so the count goes 1, 2, 1 and nothing is muted.
        startedActivityCount--;
        if (startedActivityCount == 0) {
            Log.v("danxx", "");
            setMainVoiceMuted(true);
        }
    }

}
