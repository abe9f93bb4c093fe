// Stand-in for ExoPlayer 2.9.6's C constants (not served here; no audio output).
package d.g.b.c;

public final class d_2 {
    /** C.TIME_UNSET: a time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** C.TIME_END_OF_SOURCE. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private d_2() {
    }

    /** usToMs: microseconds to milliseconds; the two special values pass unchanged. */
    public static long b(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : (timeUs / 1000);
    }
}
