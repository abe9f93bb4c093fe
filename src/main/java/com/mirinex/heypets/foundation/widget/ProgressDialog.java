/*
 * A DialogFragment that shows an indeterminate spinner built in code and passes a user's cancel on
 * to a single listener. showDialog attaches it through showNow to the fragment manager of the
 * activity that ActivityHolder reports as current, so the fragment is added before the call
 * returns. hideDialog dismisses only while the fragment is added, and allows state loss, so it
 * also works after the activity saved its state. onCancel lets DialogFragment do its own cancel
 * handling first, then calls the listener.
 */
package com.mirinex.heypets.foundation.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.pets.core.foundation.activity.ActivityHolder;

/**
 * Small cancellable dialog holding a spinning ProgressBar; a cancel goes to the listener set by
 * setOnCancelListener.
 */
public class ProgressDialog extends DialogFragment {
    /**
     * Public and null until set; onCancel skips the call while it is null.
     */
    public DialogInterface.OnCancelListener cancelListener;

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code, so no layout is needed; the view also makes isVisible() true once shown.
        FrameLayout root = new FrameLayout(inflater.getContext());
        // 16 dp in pixels: at density 2.0 this is 32 px, and the int cast truncates, so at 1.5 it
        // is 24.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Shows the dialog on the current activity.
     */
    public void showDialog() {
        // showNow commits the transaction immediately, so isAdded and getDialog are ready when it
        // returns; it throws if that fragment manager has already saved its state.
        showNow(ActivityHolder.getInstance().getCurrentActivity().getSupportFragmentManager(), "ProgressDialog");
    }

    /**
     * Hides the dialog; does nothing when it is not added.
     */
    public void hideDialog() {
        // A second call, or a call before showDialog, does nothing.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
