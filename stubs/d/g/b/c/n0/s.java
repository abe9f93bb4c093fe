// Stand-in for ExoPlayer 2.9.6's MediaSourceEventListener (not served here; no audio output).
package d.g.b.c.n0;

import android.net.Uri;

public interface s {
    /** onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData). */
    void b(int windowIndex, r.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData);

    /** MediaSourceEventListener.LoadEventInfo: what was loaded. */
    final class b_2 {
        public final Uri uri;
        public final long bytesLoaded;

        public b_2(Uri uri, long bytesLoaded) {
            this.uri = uri;
            this.bytesLoaded = bytesLoaded;
        }
    }

    /** MediaSourceEventListener.MediaLoadData: the media time span that was loaded. */
    final class c_2 {
        public final long mediaStartTimeMs;
        public final long mediaEndTimeMs;

        public c_2(long mediaStartTimeMs, long mediaEndTimeMs) {
            this.mediaStartTimeMs = mediaStartTimeMs;
            this.mediaEndTimeMs = mediaEndTimeMs;
        }
    }
}
