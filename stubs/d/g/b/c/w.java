// Stand-in for ExoPlayer 2.9.6's Player interface (not served here; no audio output).
package d.g.b.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import d.g.b.c.p0.f_2;

/**
 * Holds only the listener: Player's playback methods and onShuffleModeEnabledChanged are absent.
 */
public interface w {
    /** Player.EventListener; every method does nothing unless overridden. Called on the main thread. */
    interface b_2 {
        /** onPositionDiscontinuity(reason). */
        default void a(int reason) {
        }

        /** onLoadingChanged(isLoading). */
        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged(playWhenReady, playbackState). */
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        /** onPlayerError(error). */
        default void a(ExoPlaybackException error) {
        }

        /** onSeekProcessed(). */
        default void a() {
        }

        /** onTimelineChanged(timeline, manifest, reason). */
        default void a(d0 timeline, Object manifest, int reason) {
        }

        /** onTracksChanged(trackGroups, trackSelections). */
        default void a(TrackGroupArray trackGroups, f_2 trackSelections) {
        }

        /** onPlaybackParametersChanged(playbackParameters). */
        default void a(u playbackParameters) {
        }
    }
}
