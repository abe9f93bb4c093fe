/*
 * Wires MainActivity to its inflated layout. The constructor looks up six views by id, casts each
 * to its expected type and stores it in the activity's public fields, then attaches click
 * listeners to the dog and cat tab views. Every lookup is required, so a missing id or a wrong
 * view type makes ButterKnife throw during construction, and the quoted field or method text
 * appears in the message. unbind releases the same references and listeners.
 */
package com.mirinex.heypets.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.utils.OvalImageView;

/**
 * Copies views found by id into MainActivity fields and routes clicks on both tab views to
 * onViewClick. unbind() undoes all of this.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MainActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  public View viewDogNorMain;

  public View viewCatNorMain;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each call throws IllegalStateException if the id is absent from source or the view is not of
    // the given class.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager_container, "field 'pager'", ViewPager.class);
    target.img_icon_add = Utils.findRequiredViewAsType(source, R.id.img_icon_add, "field 'img_icon_add'", OvalImageView.class);
    target.img_icon_circle = Utils.findRequiredViewAsType(source, R.id.img_icon_circle, "field 'img_icon_circle'", OvalImageView.class);
    target.rbv_subscribe_view = Utils.findRequiredViewAsType(source, R.id.rbv_subscribe_view, "field 'rbv_subscribe_view'", RealtimeBlurView.class);
    target.ll_icon_dog_press = Utils.findRequiredViewAsType(source, R.id.ll_icon_dog_press, "field 'll_icon_dog_press'", LinearLayout.class);
    target.ll_icon_cat_sel_main = Utils.findRequiredViewAsType(source, R.id.ll_icon_cat_sel_main, "field 'll_icon_cat_sel_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_icon_dog_nor_main, "method 'onViewClick'");
    viewDogNorMain = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the
    // current click has been posted through, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_cat_nor_main, "method 'onViewClick'");
    viewCatNorMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes any later unbind fail with the message below,
    // instead of touching fields that are already cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.img_icon_add = null;
    target.img_icon_circle = null;
    target.rbv_subscribe_view = null;
    target.ll_icon_dog_press = null;
    target.ll_icon_cat_sel_main = null;

    viewDogNorMain.setOnClickListener(null);
    viewDogNorMain = null;
    viewCatNorMain.setOnClickListener(null);
    viewCatNorMain = null;
  }
}
