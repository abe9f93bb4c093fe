// Stand-in for ExoPlayer 2.9.6's MediaSource (not served here; no audio output).
package d.g.b.c.n0;

public interface r {
    /** MediaSource.MediaPeriodId: names the period that a media event belongs to. */
    final class a_2 {
        /** The uid of the period (its index in the timeline here). */
        public final Object periodUid;

        public a_2(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
