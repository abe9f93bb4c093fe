/*
 * Fragment that binds its views, styles a tab strip and shows two child pages of sound records in
 * a ViewPager. The application's record list is split into indices 0–5 and 6–11, and each slice is
 * copied into a Bundle for one MainSecondSoundsFragment. The fragments list and tabTitles are
 * filled before the adapter is set, because TabPagerAdapter reads both. The player's progress
 * listener is also replaced each time the view is built. Bindings are released in onDestroyView.
 */
package com.mirinex.heypets.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import april.yun.JPagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirinex.heypets.R;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.db.RecordItem;

import app.ui.pager.HomePagerChangeListener;
import app.player.PlayerHolder;
import app.player.PlayerStatsListener;

import java.util.ArrayList;
import java.util.List;

public class DogLeftPartFragment extends Fragment {

    public JPagerSlidingTabStrip tabsbar_second_main;
    public ViewPager pager_second_main;

    public ViewPager getPager()
    {
        return pager_second_main;
    }

    public ConstraintLayout heypets_top_hey_my_dog;
    public ConstraintLayout heypets_top_hey_my_cat;


    public Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from container.
        View view = inflater.inflate(R.layout.fragment_sleep_main_second, null);
        // Fills the four view fields through DogLeftPartFragment_ViewBinding; tabsbar_second_main
        // is used right after, so this must come first.
        unbinder = ButterKnife.bind(this, view);

        tabsbar_second_main.getTabStyleDelegate()
                .setJTabStyle(0)
                .setNotDrawIcon(false)
                .setCornerRadio(60)
                .setTabPadding(30)
                .setFrameColor(Color.parseColor("#00000000"))
                .setShouldExpand(false)
                .setTabTextSize((int) getResources().getDimension(R.dimen.sp_20))
                .setTextColor(R.drawable.tabstripbg)
                .setFrameWidth(3)
                .setDividerPadding(0)
                .setIndicatorColor(Color.parseColor("#00000000"))
                .setIndicatorHeight(30)
                .setScrollOffset(10)
                .setTabIconGravity(Gravity.RIGHT);

        // Needs at least 12 records; subList(6, 12) throws IndexOutOfBoundsException on a shorter
        // list.
        ArrayList<RecordItem> list = AppApplication.instance.getRecords();
        // Cleared so that rebuilding the view does not add a second pair of pages to the shared
        // list.
        fragments.clear();
        for (int i = 0; i < 2; i++) {
            MainSecondSoundsFragment fragment = new MainSecondSoundsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);

            Bundle bundlelist = new Bundle();
            ArrayList<RecordItem> subList = new ArrayList<>();
            switch (i) {
                case 0:
                    subList.clear();
                    // Copied into a new ArrayList because putParcelableArrayList takes an
                    // ArrayList and subList returns only a view.
                    for (RecordItem item : list.subList(0, 6)) {
                        subList.add(item);
                    }
                    bundlelist.putParcelableArrayList("DataSounds", subList);
                    break;
                case 1:
                    subList.clear();
                    for (RecordItem item : list.subList(6, 12)) {
                        subList.add(item);
                    }
                    bundlelist.putParcelableArrayList("DataSounds", subList);
                    break;
                default:
                    break;
            }
            fragment.setArguments(bundlelist);
            fragments.add(fragment);
        }

        // getPageTitle indexes this array by page, so it needs at least as many entries as
        // fragments (two).
        tabTitles = getResources().getStringArray(R.array.tabs);
        //Tabs Adapter
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pager_second_main.setAdapter(pagerAdapter);

        // Converts 4 dp to pixels; for example, a density of 2.0 gives a margin of 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager_second_main.setPageMargin(pageMargin);
        // Bound after the adapter is set so the strip can read the page count and titles.
        tabsbar_second_main.bindViewPager(pager_second_main);
        tabsbar_second_main.notifyDataSetChanged();
        pager_second_main.addOnPageChangeListener(new HomePagerChangeListener(DogLeftPartFragment.this));

        PlayerStatsListener playerStatsListener = new PlayerStatsListener();
        // PlayerHolder.playerService must already exist at this point.
        PlayerHolder.playerService.setProgressListener(playerStatsListener);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Shared with TabPagerAdapter, which reads it in both getItem and getCount.
     */
    public List<MainSecondSoundsFragment> fragments = new ArrayList<>();
    public String[] tabTitles;

    public TabPagerAdapter pagerAdapter;
    /**
     * Inner class, so it reads the outer fragment's current fragments and tabTitles on each call.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
