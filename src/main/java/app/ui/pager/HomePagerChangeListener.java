/*
 * Keeps the fragment's header views and the main activity's toggle layouts in step with the home
 * pager. Page 0 shows the dog header and dog press layout, and page 1 shows the cat header and cat
 * selected layout; each hides the other side. Other positions change nothing, and the scroll
 * callbacks are empty.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.fragment.DogLeftPartFragment;

import app.pets.core.foundation.activity.ActivityHolder;

public class HomePagerChangeListener implements ViewPager.OnPageChangeListener {
    public final DogLeftPartFragment fragment;

    public HomePagerChangeListener(DogLeftPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.heypets_top_hey_my_dog.setVisibility(View.VISIBLE);
            fragment.heypets_top_hey_my_cat.setVisibility(View.GONE);
            // The activity layouts change only when the current activity is a MainActivity; the
            // fragment's own headers change either way.
            if (ActivityHolder.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getCatSelectedLayout().setVisibility(View.GONE);
                ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getDogPressLayout().setVisibility(View.VISIBLE);
            }
        } else if (position == 1) {
            fragment.heypets_top_hey_my_dog.setVisibility(View.GONE);
            fragment.heypets_top_hey_my_cat.setVisibility(View.VISIBLE);
            if (ActivityHolder.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getCatSelectedLayout().setVisibility(View.VISIBLE);
                ((MainActivity) ActivityHolder.getInstance().getCurrentActivity()).getDogPressLayout().setVisibility(View.GONE);
            }
        }
    }

}
