// Stand-in for ExoPlayer 2.9.6's DefaultTrackSelector (not served here; no audio output).
package com.google.android.exoplayer2.trackselection;

/** Chooses tracks; a clip here has one audio track, so there is nothing to choose. */
public class DefaultTrackSelector {
    public DefaultTrackSelector() {
    }
}
