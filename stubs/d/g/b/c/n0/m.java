// Stand-in for ExoPlayer 2.9.6's DefaultMediaSourceEventListener (not served here; no audio output).
package d.g.b.c.n0;

/** A media source listener that ignores every event unless a method is overridden. */
public abstract class m implements s {
    @Override
    public void b(int windowIndex, r.a_2 mediaPeriodId, s.b_2 loadEventInfo, s.c_2 mediaLoadData) {
    }
}
