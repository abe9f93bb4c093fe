/*
 * Binds SubscribeActivity's view fields by resource id from a source view and wires click
 * listeners for the privacy text, the sub title and the skip text. Those three views are kept so
 * that unbind can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.mirinex.heypets.activity.subscribe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.mirinex.heypets.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and then used as the marker that the bindings are already cleared.
     */
    public SubscribeActivity target;

    /**
     * Kept only so that unbind can remove the click listeners bound in the constructor.
     */
    public View privacyView;
    public View skipView;
    public View subTitleView;

    public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error thrown when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_subscribe_privacy, "field 'tv_subscribe_privacy' and method 'setViewClick'");
        target.tv_subscribe_privacy = Utils.castView(view, R.id.tv_subscribe_privacy, "field 'tv_subscribe_privacy'", TextView.class);
        privacyView = view;
        // Each DebouncingOnClickListener ignores further clicks until its re-enable is posted on
        // the main thread, so a burst of taps across bound views delivers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
        target.tv_day_free_trial_then_week = Utils.findRequiredViewAsType(source, R.id.tv_day_free_trial_then_week, "field 'tv_day_free_trial_then_week'", TextView.class);
        target.rbv_subscribe_view = Utils.findRequiredViewAsType(source, R.id.rbv_subscribe_view, "field 'rbv_subscribe_view'", RealtimeBlurView.class);
        target.tv_subscribe_title = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_title, "field 'tv_subscribe_title'", TextView.class);
        target.btn_request_perssion = Utils.findRequiredViewAsType(source, R.id.btn_request_perssion, "field 'btn_request_perssion'", TextView.class);
        // Bound as a plain View with no cast, since it is only the target of SubscribeActivity's
        // scaleX animator.
        target.btn_request_perssion_v = Utils.findRequiredView(source, R.id.btn_request_perssion_v, "field 'btn_request_perssion_v'");
        view = Utils.findRequiredView(source, R.id.tv_subscribe_sub_title, "field 'tv_subscribe_sub_title' and method 'onViewClicked'");
        target.tv_subscribe_sub_title = Utils.castView(view, R.id.tv_subscribe_sub_title, "field 'tv_subscribe_sub_title'", TextView.class);
        subTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_want_to_know_what_your_pet_wants_to_say_to_you_heypets_helps_you_translate = Utils.findRequiredViewAsType(source, R.id.tv_want_to_know_what_your_pet_wants_to_say_to_you_heypets_helps_you_translate, "field 'tv_want_to_know_what_your_pet_wants_to_say_to_you_heypets_helps_you_translate'", TextView.class);
        target.img_heypets_subscribe_voice_icon = Utils.findRequiredViewAsType(source, R.id.img_heypets_subscribe_voice_icon, "field 'img_heypets_subscribe_voice_icon'", ImageView.class);
        // The field name animationViews differs from its id lv_subscribe_animation.
        target.animationViews = Utils.findRequiredViewAsType(source, R.id.lv_subscribe_animation, "field 'animationViews'", LottieAnimationView.class);
        target.cl_guide_root_view = Utils.findRequiredViewAsType(source, R.id.cl_guide_root_view, "field 'cl_guide_root_view'", ConstraintLayout.class);
        target.fl_btn_request_perssion = Utils.findRequiredViewAsType(source, R.id.fl_btn_request_perssion, "field 'fl_btn_request_perssion'", FrameLayout.class);
        // The skip view gets no field, only a click listener that routes to setViewClick.
        view = Utils.findRequiredView(source, R.id.tv_subscribe_skip, "method 'setViewClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.tv_subscribe_privacy = null;
        target.tv_day_free_trial_then_week = null;
        target.rbv_subscribe_view = null;
        target.tv_subscribe_title = null;
        target.btn_request_perssion = null;
        target.btn_request_perssion_v = null;
        target.tv_subscribe_sub_title = null;
        target.tv_want_to_know_what_your_pet_wants_to_say_to_you_heypets_helps_you_translate = null;
        target.img_heypets_subscribe_voice_icon = null;
        target.animationViews = null;
        target.cl_guide_root_view = null;
        target.fl_btn_request_perssion = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        privacyView.setOnClickListener(null);
        privacyView = null;
        subTitleView.setOnClickListener(null);
        subTitleView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
