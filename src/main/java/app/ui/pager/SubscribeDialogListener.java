/*
 * Hides the main activity's subscription blur view when the subscribe dialog is dismissed, undoing
 * what SoundItemClickListener shows. Any exception, including a failed cast when the current
 * activity is not a MainActivity, is caught and printed. The fragment argument is ignored.
 */
package app.ui.pager;

import android.view.View;

import com.mirinex.heypets.activity.dogmain.DogMainSubscribeDialog;
import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.fragment.MainSecondSoundsFragment;

import app.pets.core.foundation.activity.ActivityHolder;

public class SubscribeDialogListener implements DogMainSubscribeDialog.PurchaseCallback {

    public SubscribeDialogListener(MainSecondSoundsFragment fragment) {

    }

    @Override
    public void onSubscribeDialogDismissed() {
        try {
            ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getSubscribeBlurView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
