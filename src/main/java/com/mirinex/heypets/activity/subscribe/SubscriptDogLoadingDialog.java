/*
 * Defines a loading dialog from dialog_subscript_help_loading, centred and full width, that back
 * or an outside tap cannot dismiss. Apart from the constructor setup and the timeout field, every
 * override only delegates to BaseDialog.
 */
package com.mirinex.heypets.activity.subscribe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.widget.BaseDialog;

public class SubscriptDogLoadingDialog extends BaseDialog {
    @Override
    public void configureWindow(WindowManager.LayoutParams p) {
    }

    public SubscriptDogLoadingDialog(AppCompatActivity activity) {
        super(R.layout.dialog_subscript_help_loading, 0);
        windowGravity = Gravity.CENTER;
        windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        // Not cancelable, so only code can close it.
        setCancelable(false);
    }

    /**
     * The timeout is 10 * 1000 ms, which is 10 seconds, and this class never reads it.
     */
    public long loadingTimeout = 10 * 1000;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String s) {
        return super.shouldShowRequestPermissionRationale(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
