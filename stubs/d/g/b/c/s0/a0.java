// Stand-in for ExoPlayer 2.9.6's Util (not served here; no audio output).
package d.g.b.c.s0;

import java.util.Formatter;

import d.g.b.c.d_2;

public final class a0 {
    private a0() {
    }

    /** getStringForTime: "mm:ss", or "h:mm:ss" from one hour on; rounds to the nearest second. */
    public static String a(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == d_2.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
