/*
 * Binds the title and privacy views of TextActivity from the inflated layout. Clicks on the
 * toolbar back view go to setViewClicked through a debouncing listener. unbind clears those fields
 * and detaches the listener, and it throws IllegalStateException if called a second time.
 */
package com.mirinex.heypets.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.mirinex.heypets.R;

public class TextActivity_ViewBinding implements Unbinder {
  public TextActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View viewBack;

  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, so the layout must define both
    // views.
    target.tv_text_title = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tv_text_title'", TextView.class);
    target.cl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.cl_privacy_policy, "field 'cl_privacy_policy'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ic_toolbar_back_black_pressed, "method 'setViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text_title = null;
    target.cl_privacy_policy = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
