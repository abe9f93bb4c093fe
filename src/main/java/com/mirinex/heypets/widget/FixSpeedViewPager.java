/*
 * ViewPager that can swap its internal scroller, through reflection, for one whose page animations
 * always last a set duration. setSpeed creates that scroller on the first call and later only
 * updates its duration. When autoLoop is on, attaching re-selects the current page by stepping one
 * page forward and back.
 */
package com.mirinex.heypets.widget;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixSpeedViewPager extends ViewPager {

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // 通过反射把 ViewPager 的内部标志 Q 置为 false
            Field flagField = ViewPager.class.getDeclaredField("Q");
            flagField.setAccessible(true);
            flagField.set(this, false);
            if(autoLoop) {
                if(getAdapter()!=null) {
                    getAdapter().notifyDataSetChanged();
                    int currentIndex = getCurrentItem();
                    // With four pages and page 3 selected it moves to 0 and back to 3; on page 1
                    // it moves to 2 and back.
                    setCurrentItem((currentIndex + 1) < getAdapter().getCount() ? (currentIndex + 1) : 0); // force trigger onPageSelected()
                    setCurrentItem(currentIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public FixedDurationScroller scroller;

    /**
     * 是否自动轮播
     */
    public boolean autoLoop;

    public void setAutoLoop(boolean autoLoop){
        this.autoLoop = autoLoop;
    }
    public void setSpeed(int duration ) {
        // Returns early when the duration is unchanged, which avoids another reflective lookup.
        if(scroller != null && scroller.duration == duration) return;
        try {
            Field mScroller;
            if(scroller==null){
                // The scroller is injected only once; later calls change the duration field it
                // reads.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                scroller = new FixedDurationScroller(getContext(), new LinearOutSlowInInterpolator());
                scroller.duration = duration;
                mScroller.setAccessible(true);
                mScroller.set(FixSpeedViewPager.this, scroller);
            } else {
                scroller.duration = duration;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    protected FixSpeedViewPager() {
        super(null);
    }

    /**
     * 固定速度的Scroller
     */
    public class FixedDurationScroller extends Scroller {
        /**
         * Read at every scroll start, so a new value applies to the next animation.
         */
        public int duration = 600;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int _duration) {
            // The caller's duration argument is ignored, and the field is used instead.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
