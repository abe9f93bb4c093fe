/*
 * onCreate marks the screen active and then calls initView, where subclasses call setContentView;
 * that binds ButterKnife, so bound fields can be used after that call inside initView. onDestroy
 * clears active, lets the framework finish and then unbinds. isFastClick keeps the last accepted
 * click's view and time, so one instance guards one screen's clicks.
 */
package com.mirinex.heypets.foundation.app;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: one creation hook (initView), ButterKnife bound inside
 * setContentView, and a fast-click guard.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Clicks on the same view closer together than this are fast clicks.
     */
    public static final long FAST_CLICK_MILLIS = 500;

    /**
     * Null for screens that never call setContentView(int).
     */
    public Unbinder unbinder;
    // True from onCreate until onDestroy.
    public boolean active;
    /**
     * The view of the last click that was let through.
     */
    public View lastClickView;
    /**
     * Time of that click from SystemClock.elapsedRealtime, which is not affected by wall-clock
     * changes.
     */
    public long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, so isActive is already true while the views are set up.
        active = true;
        initView(savedInstanceState);
    }

    /**
     * Subclasses set their layout and views here.
     */
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Finds <Screen>_ViewBinding by name; the fields are set when this returns.
        unbinder = ButterKnife.bind(this);
    }

    public boolean isActive() {
        // Also false after finish() is called, even before onDestroy.
        return active && !isFinishing();
    }

    /**
     * A null view is never a fast click; otherwise true when the same view was clicked less than
     * FAST_CLICK_MILLIS ago.
     */
    public boolean isFastClick(View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // A blocked click does not refresh the time: clicks at 1000, 1300 and 1600 ms give false,
        // true and false, since 600 ms have passed since 1000.
        if (view == lastClickView && now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        // A click on a different view always passes and becomes the new reference.
        lastClickView = view;
        lastClickTime = now;
        return false;
    }

    @Override
    protected void onDestroy() {
        active = false;
        // After super, so dialogs that it closes still find the bound views.
        super.onDestroy();
        // Guards screens whose setContentView(int) was never called.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
