package com.mirinex.heypets.activity.sounds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.core.async.AsyncResult;

import com.mirinex.heypets.R;
import com.mirinex.heypets.foundation.widget.BaseDialog;

import d.b.a.a.i_2;

import java.util.List;

/**
 * Subscription dialog with a try button and a close button. Both clicks are handled in onClick on
 * this instance.
 */
public class SoundsDetailSubsDialog extends BaseDialog {
    public AppCompatActivity activity;
    public int closeClickCount = 0;


    @Override
    public int S0() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }

    @Override
    public void a(WindowManager.LayoutParams params) {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both ids must exist in the layout returned by super.a. Otherwise findViewById returns
        // null and setting the listener fails.
        View view = super.a(inflater, container, savedInstanceState);
        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The base class handles every click before the checks below.
        super.onClick(view);
        if (view.getId() == R.id.dialog_subscript_try) {
            P0();
            // productId is a static field on BillingManager shared across the app. It is set
            // before the product query starts.
            BillingManager.productId = "heypets_25_pro_vip10";
            requestSubscribeList();
        } else if (view.getId() == R.id.tv_close_subscribe_enter) {
            // The count is never reset, so it grows across every close click for the life of this
            // instance.
            closeClickCount++;
            if (closeClickCount >= 2) {
                throw null;
            }
        }
    }
    public void requestSubscribeList() {

        // Only failure, timeout and error callbacks are registered here, and all three go to
        // failSubscription.
        AsyncResult<List<i_2>> mBThread = BillingManager.getInstance().queryProducts(activity);
        mBThread.addFailureCallback(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                failSubscription(SoundsDetailSubsDialog.this);
                throw null;
            }
        });
        mBThread.addTimeoutCallback(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> result) {
                failSubscription(SoundsDetailSubsDialog.this);
                throw null;
            }
        });
        mBThread.addErrorCallback(new AsyncResult.ResultCallback<List<i_2>>() {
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

    public static void failSubscription(SoundsDetailSubsDialog t) {
        t.reportSubscribeError();
        throw null;
    }

    @Override
    public void m0() {
        super.m0();
    }

    @Override
    public void P0() {
        super.P0();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public boolean b(String tag) {
        return super.b(tag);
    }
}
