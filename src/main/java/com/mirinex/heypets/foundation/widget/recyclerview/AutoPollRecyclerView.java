/*
 * RecyclerView that tracks auto-polling with a flag and pauses it while touched. A touch down
 * stops polling, and an up, cancel or outside event starts it again whenever shouldResume is set.
 */
package com.mirinex.heypets.foundation.widget.recyclerview;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds passed when polling is scheduled.
     */
    private static final long FRAME_TIME = 16;
    public boolean polling;
    /**
     * Set by startPolling and never cleared here, so once polling has started, every release
     * restarts it.
     */
    public boolean shouldResume;


    /**
     * When polling is already running it is stopped first, then both flags are set; the method
     * always returns true.
     */
    public boolean startPolling() {
        if(polling){
            stopPolling();
        }

        shouldResume = true;
        polling = true;
        postDelayed(null, FRAME_TIME);
        return true;

    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stop scrolling when user touches the recyclerview
                if (polling) {
                    stopPolling();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // Resume scrolling as user has stopped touching the recyclerview
                if (shouldResume) {
                    startPolling();
                }
                break;
        }

        // The event still reaches RecyclerView, so dragging by hand keeps working while polling is
        // paused.
        return super.onTouchEvent(e);
    }

    protected AutoPollRecyclerView() {
        super(null);
    }
}
