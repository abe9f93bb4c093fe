/*
 * Bound service that, at creation, builds one c0 player for each record plus a MainVoice player,
 * keeps them in a name-keyed map, and releases them all on destroy. Record players get repeat mode
 * 0 and the main voice gets 2. Clients bind through LocalBinder, then fetch or toggle players by
 * name and get progress through a single ProgressListener. Each time a player reports loading,
 * updateProgress posts a runnable on MainThreadScheduler. That runnable scans the timeline into
 * the shared positions and flags arrays, reports times to the listener, and reposts itself until
 * the playback state is 1 or 4. Unbinding stops the service only when isAnyPlaying returns false.
 */
package com.mirinex.heypets.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.mirinex.heypets.R;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.db.RecordItem;

import d.g.b.c.c0;
import d.g.b.c.d0;
import d.g.b.c.d_2;
import d.g.b.c.i_2;
import d.g.b.c.k_2;
import d.g.b.c.n0.p;
import d.g.b.c.n0.r;
import d.g.b.c.n0.s;
import d.g.b.c.r0.m;
import d.g.b.c.s0.a0;
import d.g.b.c.u;
import d.g.b.c.w;

import app.pets.core.foundation.task.MainThreadScheduler;

import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;

public class PlayerService extends Service  {
    /**
     * updateProgress calls all five methods on every tick, in the order onProgress,
     * onDurationChanged, onPlayStart, onPlayPause, onPlayStop. onPlayStart receives the buffered
     * position, onPlayPause the current position and onPlayStop the duration, all in milliseconds.
     */
    public interface ProgressListener {
        void onPlayStart(long duration, c0 player);
        void onPlayPause(long progress, c0 player);
        void onPlayStop(long progress, c0 player);
        void onProgress(String metadata, long progress, c0 player);
        void onDurationChanged(String metadata, long duration, c0 player);
    };
    /**
     * Returned from onBind so that a client in the same process can call getService and use the
     * player map directly.
     */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }
    
    public LocalBinder binder = new LocalBinder();
    /**
     * Only one listener is held: a new one replaces the old, and null turns progress reports off.
     */
    public ProgressListener progressListener;

    /**
     * Filled in onCreate. getPlayer returns null for an unknown name, while togglePlayer and
     * selectVoice require every name they look up to be present.
     */
    public HashMap<String, c0> players = new HashMap<>();

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public c0 getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Passes the negation of the player's g() value to its a(boolean), so two calls in a row
     * restore the starting value.
     */
    public void togglePlayer(String name) {
        players.get(name).a(!players.get(name).g());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Players are keyed by record name but loaded from the file that calories names, so two
        // records with the same name keep only the last player. Unlike the main voice, failures
        // here are not caught.
        for (RecordItem record : AppApplication.instance.getRecords()) {
            // 录音不循环
            c0 player = createPlayer("voices/" + record.getCalories(), 0);
            players.put(record.getName(), player);
        }
        // If this creation throws, the stack trace is printed and the map has no MainVoice entry.
        try {
            // 主音全部循环
            c0 p = createPlayer("voices/mainvoices.mp3", 2);
            players.put("MainVoice", p);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scratch objects that updateProgress refills from the timeline on each tick, shared by
        // the runnables of every player.
        window = new d0.c_2();
        period = new d0.b_2();

        // Both arrays start empty and are grown together by doubling in updateProgress.
        positions = new long[0];
        flags = new boolean[0];
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // If any player is still active after the last client unbinds, the service stays alive, so
        // playback continues with no client bound.
        if(!isAnyPlaying()) {
            stopSelf();
            Log.d("Player", "stopping service");
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Releases every player in the map, including MainVoice when its creation succeeded.
        for (c0 player : players.values()) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Walks the records in order. It negates g() on the named record's player and passes false to
     * every other record's player, leaving MainVoice alone. Duplicate names map to one player, so
     * with two matching records that player is toggled twice and ends where it started.
     */
    public void selectVoice(String name) {
        for(RecordItem item: AppApplication.instance.getRecords()){
            if(item.getName().equals(name)) {
                players.get(name).a(!players.get(name).g());
            } else {
                players.get(item.getName()).a(false);
            }
        }
    }

    public d0.c_2 window;
    public d0.b_2 period;
    

    public c0 createPlayer(String s, final int repeatMode) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        i_2 renderersFactory = new i_2(this);
        final c0 player = k_2.a(renderersFactory, trackSelector);

        String appName = getString(R.string.app_name);
        // Falls back to "?" when the package lookup fails, so a user agent is always built.
        String appVersion = "?";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // Example: app name App, version 1.2 and Android 10 give App/1.2 (Linux;Android 10)
        // ExoPlayerLib/2.9.6.
        String user_agent = appName + "/" + appVersion + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.6";
        m dataSourceFactory = new m(this, user_agent);
        final p mediaSource = new p.b_2(dataSourceFactory).a(Uri.parse("asset:///" + s));
        Log.d("MAIN", "loading " + s);
        player.a(mediaSource);
        player.setRepeatMode(repeatMode);

        // The Handler only defers to the default handleMessage. The listener's b callback calls
        // the parent, passes itself to mediaSource.a, and logs the player's duration cast to int.
        mediaSource.a(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, new d.g.b.c.n0.m() {
            @Override
            public void b(int windowIndex, r.a_2 mediaPeriodId, s.b_2 loadEventInfo, s.c_2 mediaLoadData) {
                super.b(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                mediaSource.a(this);
                Log.d("播放时长：", (int) player.getDuration() + "");
            }
        });

        // Most callbacks here are empty: the loading callback starts the progress loop, and the
        // state callback rewinds on state 4.
        player.a(new w.b_2() {
            @Override
            public void a(int playbackState) {

            }

            @Override
            public void a(boolean isLoading) {
                // Each true loading report posts a new runnable through updateProgress.
                if (isLoading) {
                    updateProgress(player);
                }
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                // 播放结束后回到开头并暂停
                if (playWhenReady && playbackState == 4) {
                    // Reached only when state 4 arrives while playWhenReady is still true. After
                    // a(false) this branch stays quiet until the flag is set again.
                    player.a(player.o(), 0L);
                    player.a(false);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.i("onRepeatModeChanged:",repeatMode+"");
            }

            @Override
            public void a(ExoPlaybackException error) {

            }

            @Override
            public void a() {

            }

            @Override
            public void a(d0 timeline, Object manifest, int reason) {

            }

            @Override
            public void a(TrackGroupArray trackGroups, d.g.b.c.p0.f_2 trackSelections) {

            }

            @Override
            public void a(u playbackParameters) {

            }
        });
        return player;
    }

    /**
     * Posts a self-rescheduling runnable. Each run collects positions from the current window of
     * the player's timeline, reports times to the listener, and picks the delay before the next
     * run.
     */
    public void updateProgress(final c0 player) {
        Runnable updateProgressAction = new Runnable() {
            @Override
            public void run() {
                // durationUs adds up the window lengths scanned so far, and windowOffsetMs takes
                // its converted value when the current window is reached.
                // availablePeriodPositionUs counts the entries written in this run.
                long durationUs = 0;
                long windowOffsetMs = 0;
                long availablePeriodPositionUs = 0;
                d0 timeline = player.k();
                // When timeline.e() is true the scan is skipped, and window keeps whatever an
                // earlier run left in it.
                if (!timeline.e()) {
                    int currentWindowIndex = player.o();

                    // First and last index are both the current window, so the loop runs once, and
                    // windowOffsetMs is always computed from a durationUs of 0.
                    int firstWindowIndex = currentWindowIndex;
                    int lastWindowIndex = currentWindowIndex;

                    for (int i = firstWindowIndex; i <=  lastWindowIndex; i++) {
                        if (i == currentWindowIndex) {
                            windowOffsetMs = d_2.b(durationUs);
                        }
                        timeline.a(i, window);
                        // 时长未知
                        if (window.f == d_2.TIME_UNSET) {
                            break;
                        }
                        // Visits period indices window.c through window.d_4 inclusive, reusing the
                        // one period object.
                        int periodCount = window.c;
                        for (int j = periodCount; j <= window.d_4; j++) {
                            timeline.a(j, period);
                            int audioECount = period.e.a_5;
                            for (int audioEIndex = 0; audioEIndex < audioECount; audioEIndex++) {
                                // A value of Long.MIN_VALUE is replaced by period.c, or skipped
                                // when period.c is TIME_UNSET. The result plus period.d_4 is kept
                                // only if it lies between 0 and window.f inclusive.
                                long audioPts = period.a(audioEIndex);
                                if (audioPts == Long.MIN_VALUE) {
                                    if (period.c == d_2.TIME_UNSET) {
                                        // Skip postroll markers when the period duration is unknown.
                                        continue;
                                    }
                                    audioPts = period.c;
                                }
                                long audioPositionInWindowUs = audioPts + period.d_4;
                                if (audioPositionInWindowUs >= 0 && audioPositionInWindowUs <= window.f) {
                                    // Capacity goes 0, 1, 2, 4, 8…, and positions and flags always
                                    // keep the same length.
                                    if (availablePeriodPositionUs == positions.length) {
                                        int newLength = positions.length == 0 ? 1 : positions.length * 2;
                                        positions = Arrays.copyOf(positions, newLength);
                                        flags = Arrays.copyOf(flags, newLength);
                                    }
                                    // Writing restarts at index 0 on every run, so slots beyond
                                    // this run's count can hold values from an earlier, longer
                                    // run.
                                    positions[(int) availablePeriodPositionUs] = d_2.b(durationUs + audioPositionInWindowUs);
                                    flags[(int) availablePeriodPositionUs] = period.c(audioEIndex);
                                    availablePeriodPositionUs++;
                                }
                            }
                        }
                        durationUs += window.f;
                    }
                }
                // The duration uses window.f as left by the last timeline.a call. Both positions
                // add windowOffsetMs to the player's own e() and n() values.
                long durationMs = d_2.b(window.f);
                long currentPositionMs = windowOffsetMs + player.e();
                long bufferedPositionMs = windowOffsetMs + player.n();
                if(progressListener != null){
                    progressListener.onProgress(""+a0.a(new StringBuilder(), new Formatter(), currentPositionMs), currentPositionMs, player);
                    progressListener.onDurationChanged(""+a0.a(new StringBuilder(), new Formatter(), durationMs), durationMs, player);
                    progressListener.onPlayStart(bufferedPositionMs, player);
                    progressListener.onPlayPause(currentPositionMs, player);
                    progressListener.onPlayStop(durationMs, player);
                }
                // Drops any pending post of this same runnable before deciding whether to repost,
                // so it is never queued twice.
                MainThreadScheduler.getInstance().removeCallbacks(this);
                // 1: 空闲, 3: 就绪, 4: 结束
                int playbackState = player == null ? 1 : player.getPlaybackState();
                if (playbackState != 1 && playbackState != 4) {
                    long delayMs;
                    // The faster schedule applies only when g() is true and the state is 3;
                    // otherwise the runnable polls once a second.
                    if (player.g() && playbackState == 3) {
                        float playbackSpeed = player.b().a_5;
                        if (playbackSpeed <= 0.1f) {
                            delayMs = 1000;
                        } else if (playbackSpeed <= 5f) {
                            // Aligns the next tick to the next whole period of media time. At
                            // speed 1 and position 1234 ms the period is 1000, the discrepancy is
                            // 234 and the delay is 766. At speed 0.5, round(2) gives a 500 ms
                            // period. A delay under a fifth of the period is pushed one period
                            // further: position 1950 gives 50, then 1050.
                            long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                            long mediaTimeDiscrepancyMs = currentPositionMs % mediaTimeUpdatePeriodMs;
                            delayMs = mediaTimeUpdatePeriodMs - mediaTimeDiscrepancyMs;
                            if (delayMs < (mediaTimeUpdatePeriodMs / 5)) {
                                delayMs += mediaTimeUpdatePeriodMs;
                            }
                            if (playbackSpeed != 1) {
                                // Turns media time into wall time: 766 at speed 2 becomes 383.
                                delayMs = (long) (delayMs / playbackSpeed);
                            }
                        } else {
                            // Above 5x a fixed 200 ms poll is used.
                            delayMs = 200;
                        }
                    } else {
                        delayMs = 1000;
                    }
                    MainThreadScheduler.getInstance().postDelayed(this, delayMs);
                }
            }
        };
        MainThreadScheduler.getInstance().post(updateProgressAction);
    }

    /**
     * True if g() is true for at least one player, MainVoice included. An empty map gives false,
     * and the loop never stops early.
     */
    public final boolean isAnyPlaying() {
        boolean isAnyPlaying = false;
        for (c0 player : players.values())
        {
            if(player.g())isAnyPlaying = true;
        }
        return isAnyPlaying;

    }

//记录位置
    public long[] positions;
    /**
     * Runs parallel to positions: flags[i] holds period.c for the element whose position is in
     * positions[i]. Only updateProgress writes either array.
     */
    public boolean[] flags;
}
