// Stand-in for ExoPlayer 2.9.6's C constants (not served here; no audio output).
package d.g.b.c;

public final class d_2 {
    /** C.TIME_UNSET: a time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private d_2() {
    }

    /** usToMs: microseconds to milliseconds; TIME_UNSET passes unchanged. */
    public static long b(long timeUs) {
        // ExoPlayer also passes end of source (Long.MIN_VALUE) through unchanged.
        return timeUs == TIME_UNSET ? timeUs : (timeUs / 1000);
    }
}
