/*
 * Robolectric tests of audio, driven through Host. They cover the per-card clips and the looping
 * main voice held in PlayerService's players, the service's stop rule on unbind, and
 * RecordingService saving its file path and length. The instance registers on EventBus only inside
 * the tests that count PlayerResetEvent or RecordStopEvent, and unregister drops it after every
 * test. Players are reached by name through getPlayerService().getPlayer, and their state is read
 * before and after Host's clock runs.
 */
package com.mirinex.heypets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.services.PlayerService;
import com.mirinex.heypets.services.RecordingService;

import app.event.PlayerResetEvent;
import app.player.PlayerHolder;
import common.core.app.event.RecordStopEvent;
import d.g.b.c.c0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    final Host host = new Host();
    /**
     * Both event types land here in arrival order; the tests check its size and the type of the
     * last one.
     */
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onReset(PlayerResetEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onRecordStop(RecordStopEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    static AppApplication app() {
        return AppApplication.instance;
    }

    List<View> views(String name) {
        List<View> found = new ArrayList<>();
        // Searches only the activity window, not dialogs, and keeps shown views in depth-first
        // order, so card 0's view comes first.
        Host.find(host.current().getWindow().getDecorView(),
                host.current().getResources().getIdentifier(name, "id", host.current().getPackageName()), found);
        return found;
    }

    static int icon(View view) {
        // The resource the drawable was created from, so tests can tell which icon a view shows.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Card 0 rewinds and plays its clip and marks the card; at the clip's end the main voice takes over and the mark clears on both pages. */
    @Test
    public void cardZeroPlaysItsClipThenFallsBackToMainVoice() {
        host.launch();
        // Set before the taps, so the test sees category change from a known value to Bark.
        PlayerHolder.playerService = app().getPlayerService();
        PlayerHolder.category = "Volleyball";
        host.tap("tv_subscribe_skip");
        // rest after each tap waits until the screen has stayed the same for 5 s.
        host.rest();
        host.tap("tv_close_subscribe_enter");
        host.rest();
        // Registered only now, so events from launch and the paywall are not counted.
        EventBus.getDefault().register(this);
        c0 bark = app().getPlayerService().getPlayer("Bark");
        // Sets up the state that the later bark.e() < 600 check proves the tap changed.
        bark.a(0, 600L);

        host.tap("card_item_icon#0");

        assertEquals("Bark", PlayerHolder.category);
        assertTrue(bark.g());
        assertEquals(3, bark.getPlaybackState());
        assertTrue(bark.e() < 600);
        List<View> marks = views("img_talkingpet_player_icon");
        // The first view switches to heypets_volumn_sounds while the second keeps
        // heypets_yplayer_icon.
        assertEquals(R.drawable.heypets_volumn_sounds, icon(marks.get(0)));
        assertEquals(R.drawable.heypets_yplayer_icon, icon(marks.get(1)));

        // Halfway through the clip, the category must still be Bark.
        host.run(bark.getDuration() / 2);
        assertEquals("Bark", PlayerHolder.category);
        // Allows the clip's full length plus 3 s for the main voice to take over.
        assertTrue(host.run(() -> "MainVoice".equals(PlayerHolder.category), bark.getDuration() + 3000));
        assertFalse(bark.g());
        assertEquals(0, bark.e());
        // Exactly one event arrives between registering and the switch.
        assertEquals(1, events.size());
        // One more step so the work posted by the switch has run before the views are read again.
        host.step();
        for (View mark : views("img_talkingpet_player_icon")) assertEquals(R.drawable.heypets_yplayer_icon, icon(mark));
    }

    /** The main voice starts 2 s after the service binds, loops, pauses when the app's last activity stops, resumes on start. */
    @Test
    public void mainVoiceStartsLaterLoopsAndFollowsTheApp() {
        // The app's own connection is kept and wrapped, so binding still works while the wrapper
        // samples the main voice.
        ServiceConnection real = app().playerConnection;
        Handler handler = new Handler(Looper.getMainLooper());
        long[] bound = {-1};
        List<Boolean> playing = new ArrayList<>();
        // Replaced before launch, so the first bind goes through the wrapper.
        app().playerConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                real.onServiceConnected(name, binder);
                bound[0] = SystemClock.uptimeMillis();
                c0 voice = app().getPlayerService().getPlayer("MainVoice");
                // Samples at bind time, at 1999 ms and at 2000 ms of looper time; false, false,
                // true pins the start to exactly 2 s after the bind.
                playing.add(voice.g());
                handler.postDelayed(() -> playing.add(voice.g()), 1999);
                handler.postDelayed(() -> playing.add(voice.g()), 2000);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        host.launch();
        assertEquals(Arrays.asList(false, false, true), playing);

        c0 voice = app().getPlayerService().getPlayer("MainVoice");
        // More than one full length of the voice has passed since it started and it still plays,
        // which shows it loops.
        assertTrue(SystemClock.uptimeMillis() - bound[0] - 2000 > voice.getDuration());
        assertTrue(voice.g());
        assertEquals(3, voice.getPlaybackState());

        // Pausing and stopping the top activity by hand, without follow, stands in for the app
        // going to the background.
        host.stack.get(host.stack.size() - 1).pause().stop();
        assertFalse(voice.g());
        host.stack.get(host.stack.size() - 1).restart().resume();
        assertTrue(voice.g());
    }

    /** Unbinding stops the service only when no player (main voice or record) plays; its end releases every player. */
    @Test
    public void unbindStopsTheServiceOnlyWhenNothingPlays() {
        host.launch();
        PlayerService service = app().getPlayerService();
        Intent intent = new Intent(app(), PlayerService.class);
        assertTrue(service.getPlayer("MainVoice").g());
        // Called directly rather than through unbindService, so only the rule is exercised: a
        // playing main voice keeps the service running.
        service.onUnbind(intent);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // With the main voice off but Bark toggled on, the service still does not stop.
        service.getPlayer("MainVoice").a(false);
        service.togglePlayer("Bark");
        service.onUnbind(intent);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Bark toggled off again, so nothing plays, and the real unbind stops the service within
        // 200 ms.
        service.togglePlayer("Bark");
        app().unbindService(app().playerConnection);
        host.run(200);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Every player left in players reports playback state 1 after the stop.
        for (c0 player : service.players.values()) assertEquals(1, player.getPlaybackState());
    }

    /** A recording started and then ended saves its path and length and posts RecordStopEvent; a new start ends the running one first. */
    @Test
    public void recordingSavesPathAndLength() throws Exception {
        EventBus.getDefault().register(this);
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class,
                new Intent(app(), RecordingService.class)).create().startCommand(0, 1);
        MediaRecorder first = controller.get().recorder;
        // The sleep puts the first recording's time stamp before `before`, so the saved time can
        // only belong to the second recording.
        Thread.sleep(5);
        long before = System.currentTimeMillis();
        // A second start while recording releases the first recorder and posts one RecordStopEvent
        // for it.
        controller.startCommand(0, 2);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        assertEquals(1, events.size());
        // 100 ms of real recording, the lower bound checked for elpased.
        Thread.sleep(100);
        // destroy ends the second recording, which saves the prefs and posts the second event.
        controller.destroy();
        long after = System.currentTimeMillis();

        SharedPreferences prefs = app().getSharedPreferences("sp_name_audio", 0);
        // The saved name is this prefix, a millisecond time and ".mp4"; the time must lie between
        // before and after.
        String prefix = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/"
                + app().getString(R.string.default_file_name) + "_";
        String path = prefs.getString("audio_path", "");
        assertTrue(path, path.startsWith(prefix) && path.endsWith(".mp4"));
        // Strips the prefix and the four characters of ".mp4": a path of prefix + "123.mp4" yields
        // 123.
        long time = Long.parseLong(path.substring(prefix.length(), path.length() - 4));
        assertTrue(time >= before && time <= after);
        // The key is spelled "elpased" exactly as stored; the default of -1 fails the range check.
        long elapsed = prefs.getLong("elpased", -1);
        // At least the 100 ms slept, and at most the span from the file's time stamp to after.
        assertTrue(elapsed >= 100 && elapsed <= after - time);
        assertEquals(2, events.size());
        assertTrue(events.get(1) instanceof RecordStopEvent);
    }
}
