/*
 * Grid layout manager that scrolls only horizontally. Any IndexOutOfBoundsException thrown during
 * a horizontal scroll is caught and logged, so that scroll step does nothing.
 */
package com.mirinex.heypets.foundation.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnegoGridLayoutManager extends GridLayoutManager {

    public OnegoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // scrolling in this direction is disabled
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /*
     * protect bugged method `scrollHorizontallyBy` from crashing apps.
     * */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that no pixels were consumed, so a failing step is dropped instead
        // of moving the content.
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException ex) {
            Log.e("hello", "scrollHorizontallyBy, IndexOutOfBoundsException");
            ex.printStackTrace();
            return 0;
        }
    }

}
