package app.ui.main;

import a.m.a.f_2;
import a.m.a.l;

import androidx.fragment.app.Fragment;

import com.mirinex.heypets.activity.main.MainActivity;

/**
 * Pages are read live from activity.fragments on every call, so list changes show on the next
 * query; positions run from 0 to its size minus one.
 */
public class MainPagerAdapter extends l {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, f_2 fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment b(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int a() {
        return activity.fragments.size();
    }
}
