/*
 * Supplies ViewPager pages straight from the activity's fragments list: a position is a list index
 * and the count is the list size. The list must hold every page before the pager asks for it, or
 * List.get throws for a position out of range.
 */
package app.ui.main;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import com.mirinex.heypets.activity.main.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
