/*
 * A Scroller that multiplies every startScroll duration by durationScale and truncates the result
 * to int before delegating. For example, 250 ms at scale 2 becomes 500 ms; the default of 1 leaves
 * durations unchanged.
 */
package app.toast.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {
    public double durationScale = 1;
    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
