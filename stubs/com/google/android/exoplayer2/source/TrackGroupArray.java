// Stand-in for ExoPlayer 2.9.6's TrackGroupArray (not served here; no audio output).
package com.google.android.exoplayer2.source;

/** The player's track groups; callers only name the type. */
public final class TrackGroupArray {
}
