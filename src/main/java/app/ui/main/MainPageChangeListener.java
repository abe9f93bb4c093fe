/*
 * Holds the main activity so that a page selection in the ViewPager can be passed to the static
 * applyTabIcon together with that activity.
 */
package app.ui.main;

import androidx.viewpager.widget.ViewPager;

import com.mirinex.heypets.activity.main.MainActivity;

/**
 * Only onPageSelected acts, handing the position to MainActivity.applyTabIcon; the other two
 * callbacks do nothing.
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.applyTabIcon(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
