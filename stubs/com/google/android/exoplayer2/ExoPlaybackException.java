// Stand-in for ExoPlayer 2.9.6's ExoPlaybackException (not served here; no audio output).
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; here only a media source that cannot be read. */
public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
