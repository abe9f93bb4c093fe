// Stand-in for ExoPlayer 2.9.6's PlaybackParameters (not served here; no audio output).
package d.g.b.c;

public final class u {
    /** Playback speed (1 is normal). */
    public final float a_5;

    /**
     * ExoPlayer's PlaybackParameters also holds pitch and skipSilence.
     */
    public u(float speed) {
        this.a_5 = speed;
    }
}
