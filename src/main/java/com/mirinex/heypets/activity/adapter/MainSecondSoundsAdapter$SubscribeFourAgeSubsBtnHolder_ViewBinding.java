/*
 * Binding for the subscribe-button row holder. The constructor looks up the request button as a
 * LottieAnimationView and then throws, and unbind always throws IllegalStateException.
 */
package com.mirinex.heypets.activity.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mirinex.heypets.R;

public class MainSecondSoundsAdapter$SubscribeFourAgeSubsBtnHolder_ViewBinding implements Unbinder {

  public MainSecondSoundsAdapter$SubscribeFourAgeSubsBtnHolder_ViewBinding(MainSecondSoundsAdapter.SubscribeFourAgeSubsBtnHolder target,
      View source) {
    // The lookup is given the id, the field name used in its error message and the expected view
    // type.
    LottieAnimationView requestButton = Utils.findRequiredViewAsType(source, R.id.btn_request_perssion, "field 'btn_request_perssion'", LottieAnimationView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // This binding has no target to clear, so unbind fails with the same message a second unbind
    // gives elsewhere.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
