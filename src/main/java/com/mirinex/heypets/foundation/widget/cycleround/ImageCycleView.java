/*
 * Banner layout that pauses its timed page cycling while a finger is down and schedules it again
 * when the finger lifts. Cycling runs through scrollRunnable posted on handler, with scrollDelay
 * as the delay before the next post. Touch handling only changes when both cycleEnabled and
 * autoScroll are set; either way, events still go on to the children.
 */
package com.mirinex.heypets.foundation.widget.cycleround;

import android.os.Handler;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 自定义控件 广告条
 **/
public class ImageCycleView extends LinearLayout {
    public int scrollDelay;            //设置轮播时间

    public boolean cycleEnabled;


    public boolean autoScroll;                 //是否循环


    public Handler handler;
    public Runnable scrollRunnable;

    public AutoScrollViewPager advPager;       //广告轮播
    protected ImageCycleView() {
        super(null);
    }
    public interface PageChangeListener {

    }


    public void setPageChangeListener(PageChangeListener pageChange) {
    }

    public void stopAutoScroll() {
        // Removes every pending post of scrollRunnable from handler, so handler must be set before
        // any touch arrives.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With either flag off, touches pass through and the cycle timer is left alone.
        if(cycleEnabled && autoScroll){
            // Any action other than ACTION_UP stops the timer, including ACTION_CANCEL, which does
            // not restart it.
            if(ev.getAction() == MotionEvent.ACTION_UP){
                //重新开启轮播
                stopAutoScroll();
                if(autoScroll){
                    // The earlier stop guarantees at most one pending post, which then fires
                    // scrollDelay milliseconds after the finger lifts.
                    handler.postDelayed(scrollRunnable, scrollDelay);
                }
            } else {
                //停止轮播
                stopAutoScroll();
            }
            return super.dispatchTouchEvent(ev);
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    public AutoScrollViewPager getAdvPager(){
        return advPager;
    }
}
