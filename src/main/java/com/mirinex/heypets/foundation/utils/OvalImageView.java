/*
 * onSizeChanged rebuilds an oval path for the new size, and onDraw clips the image to it, so the
 * shape follows the view's current bounds.
 */
package com.mirinex.heypets.foundation.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to the oval that fills its bounds (a circle when it is square).
 */
public class OvalImageView extends AppCompatImageView {
    public Path ovalPath = new Path();

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt for the new size.
        ovalPath.reset();
        // Bounds of 200 by 100 give a flat ellipse; 100 by 100 gives a circle.
        ovalPath.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring limits the clip to the image, so later drawing on this canvas is
        // not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(ovalPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
