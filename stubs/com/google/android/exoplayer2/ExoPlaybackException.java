// Stand-in for ExoPlayer 2.9.6's ExoPlaybackException (not served here; no audio output).
package com.google.android.exoplayer2;

/** A playback failure; callers only name the type (a clip that cannot be read leaves the player idle). */
public final class ExoPlaybackException extends Exception {
}
