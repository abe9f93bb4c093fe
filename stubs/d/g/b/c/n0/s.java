// Stand-in for ExoPlayer 2.9.6's MediaSourceEventListener (not served here; no audio output).
package d.g.b.c.n0;

/**
 * Declares only onLoadCompleted, out of ExoPlayer's many listener callbacks.
 */
public interface s {
    /** onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData). */
    void b(int windowIndex, r.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData);

    /** MediaSourceEventListener.LoadEventInfo; callers only pass it on. */
    final class b_2 {
    }

    /** MediaSourceEventListener.MediaLoadData; callers only pass it on. */
    final class c_2 {
    }
}
