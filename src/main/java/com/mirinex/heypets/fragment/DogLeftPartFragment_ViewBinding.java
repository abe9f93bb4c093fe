/*
 * Binding that fills DogLeftPartFragment's four view fields from an inflated layout and clears
 * them on unbind. It keeps the target only until unbind, so the bindings can be released once.
 */
package com.mirinex.heypets.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import april.yun.JPagerSlidingTabStrip;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mirinex.heypets.R;

public class DogLeftPartFragment_ViewBinding implements Unbinder {
    public DogLeftPartFragment target;

    /**
     * findRequiredViewAsType throws when a view id is missing or the view has the wrong type, so
     * the layout must contain all four views.
     */
    public DogLeftPartFragment_ViewBinding(DogLeftPartFragment target, View source) {
        this.target = target;

        target.tabsbar_second_main = Utils.findRequiredViewAsType(source, R.id.tabsbar_second_main, "field 'tabsbar_second_main'", JPagerSlidingTabStrip.class);
        target.pager_second_main = Utils.findRequiredViewAsType(source, R.id.pager_second_main, "field 'pager_second_main'", ViewPager.class);

        target.heypets_top_hey_my_dog = Utils.findRequiredViewAsType(source, R.id.heypets_top_hey_my_dog, "field 'heypets_top_hey_my_dog'", ConstraintLayout.class);
        target.heypets_top_hey_my_cat = Utils.findRequiredViewAsType(source, R.id.heypets_top_hey_my_cat, "field 'heypets_top_hey_my_cat'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DogLeftPartFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the fields are cleared, so any later call reaches the check above.
        this.target = null;

        target.tabsbar_second_main = null;
        target.pager_second_main = null;

        target.heypets_top_hey_my_dog = null;
        target.heypets_top_hey_my_cat = null;
    }
}
