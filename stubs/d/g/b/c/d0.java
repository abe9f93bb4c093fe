// Stand-in for ExoPlayer 2.9.6's Timeline (not served here; no audio output).
package d.g.b.c;

/**
 * A timeline of at most one window holding one period (one clip), without ads: the window and
 * the period both start at 0 and last durationUs.
 */
public final class d0 {
    /** The timeline of a player with nothing loaded yet. */
    public static final d0 EMPTY = new d0(0, d_2.TIME_UNSET);

    private final int windowCount;
    private final long durationUs;

    d0(int windowCount, long durationUs) {
        this.windowCount = windowCount;
        this.durationUs = durationUs;
    }

    /** A timeline of one window of the given length. */
    static d0 single(long durationUs) {
        return new d0(1, durationUs);
    }

    /** isEmpty(). */
    public boolean e() {
        return windowCount == 0;
    }

    /** getWindow(windowIndex, window): fills and returns window. */
    public c_2 a(int windowIndex, c_2 window) {
        // Only the duration and the period indices are filled in here; ExoPlayer's Window also
        // gets start times, seekability and a default position, which this stub's Window does not
        // have.
        checkIndex(windowIndex);
        window.f = durationUs;
        window.c = 0;
        window.d_4 = 0;
        return window;
    }

    /** getPeriod(periodIndex, period): fills and returns period. */
    public b_2 a(int periodIndex, b_2 period) {
        checkIndex(periodIndex);
        period.c = durationUs;
        period.d_4 = 0;
        period.e = AdPlaybackState.NONE;
        return period;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= windowCount) {
            throw new IndexOutOfBoundsException("index " + index + ", count " + windowCount);
        }
    }

    /** Timeline.Window. */
    public static final class c_2 {
        /** durationUs (TIME_UNSET when not known). */
        public long f;
        /** firstPeriodIndex. */
        public int c;
        /** lastPeriodIndex. */
        public int d_4;
    }

    /** Timeline.Period. */
    public static final class b_2 {
        /** The period's ad groups. */
        public AdPlaybackState e = AdPlaybackState.NONE;
        /** durationUs (TIME_UNSET when not known). */
        public long c;
        /** positionInWindowUs. */
        public long d_4;

        /** getAdGroupTimeUs(adGroupIndex). */
        public long a(int adGroupIndex) {
            return e.adGroupTimesUs[adGroupIndex];
        }

        /** hasPlayedAdGroup(adGroupIndex). */
        public boolean c(int adGroupIndex) {
            // ExoPlayer works this out from the ad states in the group; here it reads a plain flag
            // array.
            return e.played[adGroupIndex];
        }
    }

    /** AdPlaybackState: the ad groups of a period. The clips here carry none. */
    public static final class AdPlaybackState {
        public static final AdPlaybackState NONE = new AdPlaybackState(new long[0]);

        /** adGroupCount. */
        public final int a_5;
        public final long[] adGroupTimesUs;
        public final boolean[] played;

        private AdPlaybackState(long[] adGroupTimesUs) {
            this.a_5 = adGroupTimesUs.length;
            this.adGroupTimesUs = adGroupTimesUs;
            this.played = new boolean[adGroupTimesUs.length];
        }
    }
}
