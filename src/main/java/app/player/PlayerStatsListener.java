/*
 * Listens to player progress and acts only on reports from the player that the service holds for
 * the current category. It stores that progress in PlayerHolder. When the progress is 0 and the
 * category is neither MainVoice nor Volleyball, it switches the category to MainVoice and posts a
 * PlayerResetEvent on the default EventBus. The other callbacks do nothing or only log.
 */
package app.player;

import android.util.Log;

import com.mirinex.heypets.services.PlayerService;

import d.g.b.c.c0;

import org.greenrobot.eventbus.EventBus;

import app.event.PlayerResetEvent;

public final class PlayerStatsListener implements PlayerService.ProgressListener {

        @Override
        public void onPlayStart(long duration, c0 player) {}

        @Override
        public void onPlayPause(long progress, c0 player) {}

        @Override
        public void onPlayStop(long progress, c0 player) {}

        @Override
        public void onProgress(String metadata, long progress, c0 player) {
            // The reporting player counts as current when its hashCode equals that of the
            // service's player for the current category, so reports from any other player are
            // ignored.
            boolean playing =
                    (player.hashCode() ==
                            PlayerHolder.playerService.getPlayer(PlayerHolder.category).hashCode());
            if (playing) {

                PlayerHolder.lastProgress = progress;

                Log.d("lostTimes=> ", progress + "  /  ");
                // a finished track of another category falls back to the main voice
                if (PlayerHolder.lastProgress == 0 &&
                        !PlayerHolder.category.equals("MainVoice") &&
                        !PlayerHolder.category.equals("Volleyball")) {
                    // After the switch, the next report is compared against the MainVoice player,
                    // so this branch does not fire again for the same category.
                    PlayerHolder.category = "MainVoice";
                    EventBus.getDefault().post(new PlayerResetEvent());
                }
            }
        }

        @Override
        public void onDurationChanged(String metadata, long duration, c0 player) {
            // Duration changes are only logged.
            Log.d("时间：" , "durationTimeString"+metadata);
        }
    }
