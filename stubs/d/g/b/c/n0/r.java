// Stand-in for ExoPlayer 2.9.6's MediaSource (not served here; no audio output).
package d.g.b.c.n0;

public interface r {
    /** MediaSource.MediaPeriodId; callers only pass it on. */
    final class a_2 {
    }
}
