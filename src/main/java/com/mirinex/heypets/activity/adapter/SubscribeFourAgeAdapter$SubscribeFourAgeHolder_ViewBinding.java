/*
 * Binding for the SubscribeFourAgeAdapter holder. The constructor looks up the age-number text by
 * id and then throws, and unbind always throws IllegalStateException.
 */
package com.mirinex.heypets.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mirinex.heypets.R;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {

  public SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding(SubscribeFourAgeAdapter$SubscribeFourAgeHolder target,
      View source) {
    // Fails if the view is absent or is not a TextView, naming the field in the error.
    TextView ageNumText = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_four_age_num, "field 'tv_subscribe_four_age_num'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
