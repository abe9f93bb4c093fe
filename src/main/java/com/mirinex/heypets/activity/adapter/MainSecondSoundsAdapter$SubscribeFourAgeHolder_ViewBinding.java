/*
 * Binds the six view fields of a MainSecondSoundsAdapter row holder to views in the row and clears
 * them again on unbind. All lookups happen in the constructor. Only the first unbind does any
 * work, because it drops the target reference before clearing the fields.
 */
package com.mirinex.heypets.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mirinex.heypets.R;
import com.mirinex.heypets.widget.RoundImageView;

/**
 * Fills the six holder fields from the row view by id. Each findRequiredViewAsType call gets the
 * id, the field name and the expected type.
 */
public class MainSecondSoundsAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, which marks this binding as used.
   */
  public MainSecondSoundsAdapter.SubscribeFourAgeHolder target;

  public MainSecondSoundsAdapter$SubscribeFourAgeHolder_ViewBinding(MainSecondSoundsAdapter.SubscribeFourAgeHolder target,
      View source) {
    this.target = target;

    target.card_item_icon_round = Utils.findRequiredViewAsType(source, R.id.card_item_icon_round, "field 'card_item_icon_round'", RoundImageView.class);
    target.card_item_icon = Utils.findRequiredViewAsType(source, R.id.card_item_icon, "field 'card_item_icon'", RoundImageView.class);
    target.card_item_free_btn = Utils.findRequiredViewAsType(source, R.id.card_item_free_btn, "field 'card_item_free_btn'", ImageView.class);
    target.card_item_lock_btn = Utils.findRequiredViewAsType(source, R.id.card_item_lock_btn, "field 'card_item_lock_btn'", ImageView.class);
    target.tv_list_title_gray_bg = Utils.findRequiredViewAsType(source, R.id.tv_list_title_gray_bg, "field 'tv_list_title_gray_bg'", TextView.class);
    target.img_talkingpet_player_icon = Utils.findRequiredViewAsType(source, R.id.img_talkingpet_player_icon, "field 'img_talkingpet_player_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainSecondSoundsAdapter.SubscribeFourAgeHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the holder no longer refers to the views of the row it was bound to.
    target.card_item_icon_round = null;
    target.card_item_icon = null;
    target.card_item_free_btn = null;
    target.card_item_lock_btn = null;
    target.tv_list_title_gray_bg = null;
    target.img_talkingpet_player_icon = null;
  }
}
