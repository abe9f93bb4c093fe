package app.ui.main;

import androidx.viewpager.widget.ViewPager;

import com.mirinex.heypets.activity.main.MainActivity;

/**
 * Only b(int) acts, handing the position to MainActivity.applyTabIcon; both a overloads do
 * nothing.
 */
public class MainPageChangeListener implements ViewPager.i_2 {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        MainActivity.applyTabIcon(activity, position);
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
