/*
 * A plain ViewPager whose only constructor takes a Context, so it is built in code rather than
 * inflated from XML.
 */
package com.mirinex.heypets.foundation.widget.cycleround;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of ImageCycleView.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }
}
