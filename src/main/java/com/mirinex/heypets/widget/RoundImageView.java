/*
 * Image view that clips its drawing to a rounded rectangle or a circle and can stroke a border
 * along the same shape. init reads the radius, border and circle settings from XML. Size changes
 * and setters rebuild the clip and border paths. onDraw draws the image into an offscreen layer,
 * masks it with the clip path using a mode chosen per Android version, then strokes the border on
 * top.
 */
package com.mirinex.heypets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirinex.heypets.R;

public class RoundImageView extends AppCompatImageView {
    //这里默认圆角4dp
    public int roundRadius = 0;
    public int borderWidth;
    public int borderColor;
    public boolean circle;
    public Paint borderPaint;
    public Paint clipPaint;
    /**
     * Both paths are built from the current size, so they are valid only after onSizeChanged; a
     * null path is not drawn.
     */
    public Path borderPath;
    public Path clipPath;
    public Xfermode xfermode;

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, defStyleAttr, 0);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0, 0);
    }

    public RoundImageView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }


    /**
     * 初始化画笔并读取xml属性
     */
    public void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Rounds to the nearest pixel: density 1.5 gives 6.5, which truncates to 6.
        roundRadius = (int) ((4 * context.getResources().getDisplayMetrics().density) + 0.5f);
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        // clipPaint的dst
        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
        // On P and later updateClipPath gives the clip path an inverse fill, so this transparent
        // SRC_IN paint covers the area outside the shape. Earlier versions draw the shape itself
        // in white with DST_IN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            clipPaint.setColor(Color.TRANSPARENT);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            clipPaint.setColor(Color.WHITE);
        }
        clipPaint.setXfermode(xfermode);

        // Without attributes the defaults stand: the computed radius, no border and no circle.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView, defStyleAttr, defStyleRes);
        roundRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_radius, roundRadius);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_border_width, 0);
        borderColor = typedArray.getColor(R.styleable.RoundImageView_round_border_color, Color.TRANSPARENT);

        // 圆形
        circle = typedArray.getBoolean(R.styleable.RoundImageView_round_circle, false);
        typedArray.recycle();
    }

    public final void updateBorder(){
        // A width of zero or less leaves borderPath as it was; onDraw's own width check then skips
        // the stroke.
        if(borderWidth <= 0) return;
        if(borderPath == null) borderPath = new Path();
        borderPath.reset();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        if(circle){
            // The stroke is centred on the path, so insetting by half the width keeps it inside
            // the view: 100×80 with width 4 gives a circle at (50,40) with radius 38.
            borderPath.addCircle(getWidth()/2, getHeight()/2, Math.min(getWidth(), getHeight())/2-borderWidth / 2, Path.Direction.CCW);
        }
        else{
            RectF oval = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            borderPath.addRoundRect(oval, roundRadius, roundRadius, Path.Direction.CCW);
        }
        invalidate();
    }

    public final void updateClipPath(){
        // A zero radius leaves clipPath null, so no masking happens even when circle is true.
        if (roundRadius != 0) {
            // Built only when null, so callers that change shape or size clear it first.
            if(clipPath == null) {
                clipPath = new Path();
                if(circle) {
                    clipPath.addCircle(getWidth()/2, getHeight()/2, Math.min(getWidth(), getHeight())/2, Path.Direction.CCW);
                } else {
                    RectF oval = new RectF(0, 0, getWidth(), getHeight());
                    clipPath.addRoundRect(oval, roundRadius, roundRadius, Path.Direction.CCW);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipPath.setFillType(Path.FillType.INVERSE_WINDING);
                }
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer gives the xfermode a buffer that holds only this view's image, so
        // masking does not touch what lies behind the view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);

        // Set for the mask and cleared afterwards; the border uses its own paint.
        clipPaint.setXfermode(xfermode);
        if (clipPath != null) {
            // 用clipPath裁剪出圆角
            canvas.drawPath(clipPath, clipPaint);
        }

        clipPaint.setXfermode(null);
        if (borderWidth > 0 && borderPath != null) {
            // Path描边
            canvas.drawPath(borderPath, borderPaint);
        }

        try {
            // Restoring composites the masked layer back onto the canvas; an exception here is
            // printed rather than thrown out of draw.
            canvas.restoreToCount(saveCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both paths depend on width and height, so the clip path is dropped and both are rebuilt
        // for the new size.
        clipPath = null;
        updateClipPath();
        updateBorder();
    }

    public void setBorderColor(int borderColor) {
        // The border setters return early when the value is unchanged.
        if (this.borderColor == borderColor) {
            return;
        }
        this.borderColor = borderColor;
        updateBorder();
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateBorder();
    }

    public void setCircle(boolean circle) {
        // Unlike the other setters, this one always rebuilds both paths, even when the value is
        // unchanged.
        this.circle = circle;
        updateBorder();
        clipPath = null;
        updateClipPath();
    }

    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius == roundRadius) {
            return;
        }
        this.roundRadius = roundRadius;
        updateBorder();
        clipPath = null;
        updateClipPath();
    }


}
