/*
 * Decides whether a tapped sound plays or the subscription dialog opens. Position 0, or any
 * position while a purchase is held, plays the item. Otherwise, if the main activity is not mid
 * pager scroll, it shows the blur view and the dialog; if it is, it clears the scroll flag and
 * plays anyway.
 */
package app.ui.pager;

import android.view.View;

import com.mirinex.heypets.activity.adapter.MainSecondSoundsAdapter;
import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.db.RecordItem;
import com.mirinex.heypets.fragment.MainSecondSoundsFragment;

import app.player.PlayerHolder;
import app.billing.BillingManager;
import app.pets.core.foundation.activity.ActivityHolder;
import d.g.b.c.c0;

public class SoundItemClickListener implements MainSecondSoundsAdapter.SoundSelectListener {
    public final MainSecondSoundsFragment fragment;

    public SoundItemClickListener(MainSecondSoundsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSoundItemClick(RecordItem item, int position) {
        boolean shouldProceed = false;
        // BillingManager.getInstance also queries product details, so every tap on a locked item
        // triggers that query.
        if (position != 0 && !BillingManager.getInstance().hasActivePurchases()) {
            if (!((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getPagerScrolling()) {
                if (fragment.getActivity() instanceof MainActivity) {
                    // The dialog opens only when it exists and is not already added, visible or
                    // being removed, so repeated taps do not open it twice.
                    if (fragment.subscribeDialog != null && !fragment.subscribeDialog.isAdded() &&
                            !fragment.subscribeDialog.isVisible() &&
                            !fragment.subscribeDialog.isRemoving()) {
                        try {
                            ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getSubscribeBlurView().setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.subscribeDialog.showDialog();
                    }
                }
            } else {
                ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).setPagerScrolling(false);
                shouldProceed = true;
            }
        } else {
            shouldProceed = true;
        }

        if (shouldProceed) {
            // The category is stored before the player lookup and toggle, which both read it; the
            // adapter selection updates last.
            PlayerHolder.category = item.getName();
            final c0 player = PlayerHolder.playerService.getPlayer(PlayerHolder.category);
            player.a(player.o(), 0L);
            PlayerHolder.playerService.togglePlayer(PlayerHolder.category);
            fragment.adapter.setSelectedPosition(position);
        }
    }
}
