/*
 * Dialog offering a subscription, built on BaseDialog. onCreateView makes this dialog the click
 * listener of the try view and the close view. onClick either dismisses the dialog and starts a
 * purchase for a fixed product id, or counts taps on the close view. requestSubscribeList hands
 * activity to BillingManager.launchPurchase, and failure and timeout results of the returned
 * AsyncResult both go to failSubscription.
 */
package com.mirinex.heypets.activity.sounds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.pets.core.foundation.task.AsyncResult;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.widget.BaseDialog;

import d.b.a.a.i_2;

import java.util.List;

public class SoundsDetailSubsDialog extends BaseDialog {
    /**
     * Passed to launchPurchase when the try view is tapped, so it must be assigned before the
     * dialog can take that click.
     */
    public AppCompatActivity activity;
    /**
     * Counts taps on the close view for the life of this dialog instance; it is never reset.
     */
    public int closeClickCount = 0;


    @Override
    public int getTheme() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams params) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both ids must exist in the layout the base inflates. Otherwise findViewById returns
        // null and setting the listener fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.dialog_subscript_try) {
            // The dialog is dismissed before the purchase starts. The static productId is assigned
            // before requestSubscribeList, so it is already in place when launchPurchase runs, and
            // the value stays for every later reader of that field.
            dismiss();
            BillingManager.productId = "heypets_25_pro_vip10";
            requestSubscribeList();
        } else if (view.getId() == R.id.tv_close_subscribe_enter) {
            closeClickCount++;
            if (closeClickCount >= 2) {
                throw null;
            }
        }
    }
    public void requestSubscribeList() {

        // Callbacks are attached after launchPurchase returns, and failure and timeout results
        // both end in failSubscription.
        AsyncResult<List<i_2>> purchaseResult = BillingManager.getInstance().launchPurchase(activity);
        purchaseResult.onFailure(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                failSubscription(SoundsDetailSubsDialog.this);
                throw null;
            }
        });
        purchaseResult.addTimeoutCallback(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                failSubscription(SoundsDetailSubsDialog.this);
                throw null;
            }
        });
        purchaseResult.onFailure(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                failSubscription(SoundsDetailSubsDialog.this);
                throw null;
            }
        });
    }

    public final void reportSubscribeError() {
        throw null;
    }

    public static void failSubscription(SoundsDetailSubsDialog dialog) {
        dialog.reportSubscribeError();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(String tag) {
        return super.shouldShowRequestPermissionRationale(tag);
    }
}
