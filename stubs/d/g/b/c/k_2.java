// Stand-in for ExoPlayer 2.9.6's ExoPlayerFactory (not served here; no audio output).
package d.g.b.c;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class k_2 {
    private k_2() {
    }

    /** newSimpleInstance(renderersFactory, trackSelector). */
    public static c0 a(i_2 renderersFactory, DefaultTrackSelector trackSelector) {
        // Both arguments are ignored here, unlike in ExoPlayer.
        return new c0();
    }
}
