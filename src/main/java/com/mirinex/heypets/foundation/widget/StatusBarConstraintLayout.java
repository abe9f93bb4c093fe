/*
 * Adds no layout behaviour of its own. The only constructor is the two-argument one the inflater
 * calls, so the class can be created from XML but not from a bare Context. The static helper works
 * on any activity's window.
 */
package com.mirinex.heypets.foundation.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout for screens drawn under the status bar.
 */
public class StatusBarConstraintLayout extends ConstraintLayout {

    public StatusBarConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets or clears the translucent-status flag on the activity's window.
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
