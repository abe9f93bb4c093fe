/*
 * The layout id comes from the constructor, whose second argument is ignored, and is inflated in
 * onCreateView. onStart copies windowGravity and windowWidth into the window's attributes, then
 * calls configureWindow so a subclass can change them before they are applied, then calls
 * onDialogStart. Subclasses set the fields before the dialog starts, for example in their
 * constructor, and override the hooks. showDialog adds the dialog to the current activity's
 * fragment manager, tagged with the subclass's full class name.
 */
package com.mirinex.heypets.foundation.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.pets.core.foundation.activity.ActivityHolder;

/**
 * Dialog built from one layout, placed by windowGravity and windowWidth when it starts, and shown
 * on the current activity with showDialog().
 */
public class BaseDialog extends DialogFragment implements View.OnClickListener {
    /**
     * 0 when the no-arg constructor is used; getLayoutResId can be overridden to give a layout.
     */
    public int layoutResId;
    public int windowGravity = Gravity.CENTER;
    /**
     * Defaults to WRAP_CONTENT; subclasses can set MATCH_PARENT or a size in pixels.
     */
    public int windowWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    public boolean started;

    public BaseDialog(int layoutResId, int unused) {
        this.layoutResId = layoutResId;
    }

    public BaseDialog() {
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /**
     * 0 keeps the activity theme's default dialog style.
     */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getTheme() {
        return getThemeResId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or window, placement is skipped but onDialogStart still runs.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = windowGravity;
            params.width = windowWidth;
            // Runs after gravity and width are set, so values written here take precedence.
            configureWindow(params);
            window.setAttributes(params);
        }
        onDialogStart();
    }

    /**
     * Subclasses adjust the window's parameters here before they are applied.
     */
    public void configureWindow(WindowManager.LayoutParams params) {
    }

    public void onDialogStart() {
    }

    public void updateState(boolean started) {
        // Only updateState changes this flag; showing or dismissing the dialog does not.
        this.started = started;
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * Shows this dialog on the current activity.
     */
    public void showDialog() {
        // Needs a tracked current activity; with none, getSupportFragmentManager is called on null
        // and throws.
        show(ActivityHolder.getInstance().getCurrentActivity().getSupportFragmentManager(), getClass().getName());
    }

    @Override
    public void onClick(View view) {
    }
}
