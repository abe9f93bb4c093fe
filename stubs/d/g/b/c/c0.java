// Stand-in for ExoPlayer 2.9.6's SimpleExoPlayer (not served here; no audio output).
package d.g.b.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import d.g.b.c.n0.p;

/**
 * Plays one clip by the clock: no sound is made, but the position moves with
 * SystemClock.uptimeMillis() while it plays, it ends at the clip's end (state 4) or starts over
 * (repeat mode other than 0), and its listeners hear of it on the main thread.
 * States: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public class c0 {
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<w.b_2> listeners = new CopyOnWriteArrayList<>();
    /** Listener calls not yet made; run in order, also those that listeners cause. */
    private final ArrayDeque<ListenerCall> pendingCalls = new ArrayDeque<>();
    private boolean notifying;
    private final u playbackParameters = new u(1f);

    private d0 timeline = d0.EMPTY;
    private long durationMs = d_2.TIME_UNSET;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    /** The position at startTimeMs; while playing, the clock's time since then is added. */
    private long basePositionMs;
    private long startTimeMs;

    private final Runnable endAction = new Runnable() {
        @Override
        public void run() {
            onClipEnd();
        }
    };

    c0() {
    }

    /** addListener(listener). */
    public void a(w.b_2 listener) {
        listeners.add(listener);
    }

    /** prepare(mediaSource): buffering now; the clip is read on the main thread next. */
    public void a(final p mediaSource) {
        handler.removeCallbacks(endAction);
        timeline = d0.EMPTY;
        durationMs = d_2.TIME_UNSET;
        basePositionMs = 0;
        startTimeMs = SystemClock.uptimeMillis();
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                load(mediaSource);
            }
        });
    }

    private void load(p mediaSource) {
        send(new ListenerCall() {
            @Override
            public void call(w.b_2 listener) {
                listener.a(true);
            }
        });
        long durationUs;
        try {
            durationUs = mediaSource.load();
        } catch (IOException e) {
            // The player goes back to idle, and its listeners hear of no error. ExoPlayer reports
            // a failed load to its listeners through onPlayerError with an ExoPlaybackException.
            Log.e("c0", "cannot read the clip", e);
            setState(STATE_IDLE);
            return;
        }
        timeline = d0.single(durationUs);
        durationMs = d_2.b(durationUs);
        basePositionMs = Math.min(basePositionMs, durationMs);
        startTimeMs = SystemClock.uptimeMillis();
        setState(STATE_READY);
        scheduleEnd();
    }

    /** setPlayWhenReady(playWhenReady): plays while ready, or pauses. */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        basePositionMs = e();
        startTimeMs = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        sendState();
        scheduleEnd();
    }

    /** getPlayWhenReady(). */
    public boolean g() {
        return playWhenReady;
    }

    /** seekTo(windowIndex, positionMs): the timeline has one window, so only the position counts. */
    public void a(int windowIndex, long positionMs) {
        // The window index is ignored here. ExoPlayer throws IllegalSeekPositionException for an
        // index outside a non-empty timeline.
        if (positionMs == d_2.TIME_UNSET) {
            positionMs = 0;
        }
        if (durationMs != d_2.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        }
        basePositionMs = Math.max(0, positionMs);
        startTimeMs = SystemClock.uptimeMillis();
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    public void setRepeatMode(int repeatMode) {
        // No listener hears of the change here, while ExoPlayer tells its listeners of a new
        // repeat mode. The mode is read only when endAction runs, at the end that is already
        // scheduled.
        this.repeatMode = repeatMode;
    }

    /** release(): the clock stops, the clip and the listeners are dropped; the state is idle. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playWhenReady = false;
        timeline = d0.EMPTY;
        playbackState = STATE_IDLE;
    }

    /** getCurrentPosition() in ms. */
    public long e() {
        if (!isAdvancing()) {
            return basePositionMs;
        }
        long position = clockPosition(SystemClock.uptimeMillis());
        if (position < durationMs) {
            return position;
        }
        // Past the end and the end action has not run yet.
        return repeatMode != 0 && durationMs > 0 ? position % durationMs : durationMs;
    }

    /** getBufferedPosition() in ms: the whole clip once it is read. */
    public long n() {
        // The whole clip counts as buffered as soon as it is read. In ExoPlayer the buffered
        // position follows how far the media has actually been loaded.
        return durationMs != d_2.TIME_UNSET ? durationMs : e();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Duration in ms, or TIME_UNSET while not known. */
    public long getDuration() {
        return durationMs;
    }

    /** getPlaybackParameters(): always speed 1. */
    public u b() {
        return playbackParameters;
    }

    /** getCurrentTimeline(). */
    public d0 k() {
        return timeline;
    }

    /** getCurrentWindowIndex(). */
    public int o() {
        return 0;
    }

    /** The position by the clock at now, before any end or loop is applied. */
    private long clockPosition(long now) {
        return basePositionMs + (long) ((now - startTimeMs) * playbackParameters.a_5);
    }

    private boolean isAdvancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endAction);
        if (isAdvancing()) {
            long remainingMs = (long) ((durationMs - e()) / playbackParameters.a_5);
            handler.postDelayed(endAction, Math.max(0, remainingMs));
        }
    }

    private void onClipEnd() {
        if (!isAdvancing()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long position = clockPosition(now);
        if (repeatMode != 0 && durationMs > 0) {
            // Starts over, keeping any time already past the end.
            basePositionMs = position % durationMs;
            startTimeMs = now;
            scheduleEnd();
        } else {
            basePositionMs = durationMs;
            startTimeMs = now;
            setState(STATE_ENDED);
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        sendState();
    }

    private void sendState() {
        final boolean playWhenReady = this.playWhenReady;
        final int state = playbackState;
        send(new ListenerCall() {
            @Override
            public void call(w.b_2 listener) {
                listener.a(playWhenReady, state);
            }
        });
    }

    /** Calls every listener on the main thread, one call after another in the order they were sent. */
    private void send(final ListenerCall call) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    send(call);
                }
            });
            return;
        }
        pendingCalls.add(call);
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            ListenerCall next;
            while ((next = pendingCalls.poll()) != null) {
                for (w.b_2 listener : listeners) {
                    next.call(listener);
                }
            }
        } finally {
            notifying = false;
        }
    }

    private interface ListenerCall {
        void call(w.b_2 listener);
    }
}
