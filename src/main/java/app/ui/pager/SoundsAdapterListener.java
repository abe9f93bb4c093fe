/*
 * Implements the sounds adapter callback with no members of its own; the constructor ignores the
 * fragment it receives.
 */
package app.ui.pager;

import com.mirinex.heypets.activity.adapter.MainSecondSoundsAdapter;
import com.mirinex.heypets.fragment.MainSecondSoundsFragment;

public class SoundsAdapterListener implements MainSecondSoundsAdapter.AdapterCallback {

    public SoundsAdapterListener(MainSecondSoundsFragment fragment) {
    }
}
