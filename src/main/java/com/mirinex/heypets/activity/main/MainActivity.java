/*
 * Hosts the app's main pager and its two pet tabs. initView inflates the layout, may ask for audio
 * and storage permissions, and fills the fragment list with one DogLeftPartFragment. It then gives
 * the pager an adapter and a page listener, and both receive this activity. Tab clicks in
 * onViewClick move the main pager and the inner pager of that first fragment, then swap which tab
 * highlight is visible. Back key presses pass through the two-second double-press check in
 * onKeyDown and then through interceptBack.
 */
package com.mirinex.heypets.activity.main;

import androidx.fragment.app.FragmentPagerAdapter;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.billing.BillingManager;
import app.pets.core.foundation.activity.ActivityHolder;
import app.ui.main.MainPageChangeListener;
import app.ui.main.MainPagerAdapter;

import com.github.mmin18.widget.RealtimeBlurView;
import com.mirinex.heypets.R;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.foundation.app.BaseActivity;
import com.mirinex.heypets.foundation.utils.OvalImageView;
import com.mirinex.heypets.fragment.DogLeftPartFragment;

import d.f.a.a.c_2;
import d.f.a.a.d_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: a ViewPager of pet fragments plus dog and cat tab buttons. initView registers this
 * activity with EventBus.getDefault(), and onDestroy unregisters it from the same bus, so keep the
 * two calls paired.
 */
public class MainActivity extends BaseActivity {
	public ViewPager pager; // 底部tab对应的ViewPage

	public ArrayList<Fragment> fragments;
	public FragmentPagerAdapter pagerAdapter;
	public OvalImageView img_icon_add;
	public OvalImageView img_icon_circle;
	public RealtimeBlurView rbv_subscribe_view;

	public LinearLayout ll_icon_dog_press;
	public LinearLayout ll_icon_cat_sel_main;

	/**
	 * Time in milliseconds of the last back press that armed the exit check in onKeyDown; it is 0
	 * until the first press.
	 */
	public long lastBackPressTime;

	/**
	 * Only read and written through the getter and setter below; nothing in this class sets it.
	 */
	public boolean pagerScrolling;
	/**
	 * When true, onBackPressed ignores the press, so even a confirmed double back press leaves the
	 * activity open.
	 */
	public boolean interceptBack = false;
	/**
	 * Starts true and is cleared inside the permission callback's b method; nothing shown sets it
	 * back.
	 */
	public boolean permissionNeeded = true;

	public boolean getPagerScrolling() {
		return pagerScrolling;
	}

	public void requestAudioPermissions() {
		// Both permissions are asked for in one call that uses the application instance, not this
		// activity. Only callback b changes state, clearing permissionNeeded; callback a does
		// nothing.
		d_2.a(AppApplication.instance, new c_2() {
			@Override
			public void b(String[] permissions) {
				if (permissionNeeded) {
					permissionNeeded = false;
				}
			}

			@Override
			public void a(String[] permissions) {
			}
		}, new String[] {
				Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE });
	}

	/**
	 * Static forwarder to updateCircleIcon for callers that hold an activity reference.
	 */
	public static void applyTabIcon(MainActivity activity, int selected) {
		activity.updateCircleIcon(selected);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddedEvent(Object event) {
	}

	public final void updateCircleIcon(int position) {
		// Positions 0, 1 and 2 all set the same circle drawable; any other position leaves the
		// current image unchanged.
		switch (position) {
		case 0:
		case 1:
			img_icon_circle.setImageResource(R.drawable.heypets_icon_main_circle);
			break;
		case 2:
			img_icon_circle.setImageResource(R.drawable.heypets_icon_main_circle);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// onKeyDown calls this only on a second press within 2000 ms, so while interceptBack is
		// set that press is dropped too.
		if (interceptBack) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press always records the time. A second
			// press within 2000 ms of it goes on to onBackPressed.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				lastBackPressTime = System.currentTimeMillis();
			} else {
				onBackPressed();
			}
			//截取到返回键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		// Registered here and unregistered in onDestroy. Registering the same object twice on one
		// bus throws, so initView must run once per instance.
		EventBus.getDefault().register(this);
		// Permissions are requested only while the GUIDE_Dialog preference is false or unset and
		// the tracked current activity is a MainActivity. Any exception from the request is
		// printed and setup continues.
		if (!PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).getBoolean("GUIDE_Dialog", false) && ActivityHolder.getInstance().getCurrentActivity() instanceof MainActivity) {
			try {
				requestAudioPermissions();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Index 0 must stay a DogLeftPartFragment, because onViewClick casts fragments.get(0) to
		// that type.
		fragments = new ArrayList<>();
		fragments.add(new DogLeftPartFragment());
		// pager must already hold the bound ViewPager at this point, or setAdapter fails.
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new MainPageChangeListener(this));
		// Opens on page 1 without the scroll animation; the dog tab later moves to page 0 with the
		// animation.
		pager.setCurrentItem(1, false);

		BillingManager.getInstance().hasActivePurchases();
	}

	public void onViewClick(View view) {
		int i = view.getId();
		if (i == R.id.ll_icon_dog_nor_main) {
			// Dog tab: smooth-scrolls the main pager to page 0, sets the first fragment's inner
			// pager to its page 0, and shows the dog highlight in place of the cat one.
			pager.setCurrentItem(0, true);
			((DogLeftPartFragment) fragments.get(0)).getPager().setCurrentItem(0);
			ll_icon_dog_press.setVisibility(View.VISIBLE);
			ll_icon_cat_sel_main.setVisibility(View.GONE);

			updateCircleIcon(0);
		} else if (i == R.id.ll_icon_cat_nor_main) {
			((DogLeftPartFragment) fragments.get(0)).getPager().setCurrentItem(1);
			// Cat tab: only the inner pager moves, to page 1, while the main pager stays where it
			// is. The highlights swap the other way, and the circle icon still uses position 0.
			ll_icon_cat_sel_main.setVisibility(View.VISIBLE);
			ll_icon_dog_press.setVisibility(View.GONE);
			updateCircleIcon(0);
		}

	}

	public LinearLayout getCatSelectedLayout() {
		return ll_icon_cat_sel_main;
	}

	public LinearLayout getDogPressLayout() {
		return ll_icon_dog_press;
	}

	public RealtimeBlurView getSubscribeBlurView() {
		return rbv_subscribe_view;
	}

	public void setPagerScrolling(boolean pagerScrolling) {
		this.pagerScrolling = pagerScrolling;
	}
}
