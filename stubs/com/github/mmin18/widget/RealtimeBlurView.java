// Stand-in for the RealtimeBlurView library view: draws a translucent overlay colour, no real blur.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    // The library's default overlay: white at about two-thirds opacity.
    public int overlayColor = 0xAAFFFFFF;

    /**
     * XML attributes are ignored here; the library reads the overlay colour from them.
     */
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
