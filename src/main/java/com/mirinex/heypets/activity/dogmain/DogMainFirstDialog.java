/*
 * Shows a cancelable, full-width subscription offer and runs the purchase from it. onCreateView
 * wires the try and close buttons to onClick, writes the price into the trial text, and starts a
 * flash plus an endless scale pulse that onDestroyView cancels. The try button dismisses the
 * dialog, sets the billing product id and calls purchaseSubscription. Purchase success leaves
 * through exitFlow, while failure or cancel hide the dialog and notify callback. callback must be
 * set through setCallback before any dismiss, because onDismiss and exitFlow call it directly.
 */
package com.mirinex.heypets.activity.dogmain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinex.heypets.R;
import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.activity.subscribe.SubscribeActivity;
import com.mirinex.heypets.foundation.widget.BaseDialog;

import d.b.a.a.i_2;

import app.pets.core.foundation.activity.ActivityHolder;
import app.pets.core.foundation.task.AsyncResult;
import app.billing.BillingManager;
import app.billing.PriceConfig;

import java.util.List;

/**
 * 作用：订阅弹框，
 */
public class DogMainFirstDialog extends BaseDialog {

    /**
     * Passed to launchPurchase as the purchase host and used as the context for loading the flash
     * animation.
     */
    public AppCompatActivity hostActivity;
    public PurchaseCallback callback;
    public long timeoutMillis = 10_000;
    public ImageView flashView;
    public View permissionView;
    public TextView trialText;
    /**
     * Kept so onDestroyView can cancel the pulse. It is null until onCreateView runs.
     */
    public AnimatorSet animSet;

    /**
     * Uses layout _01 and passes true to setCancelable. DogMainSubscribeDialog passes false and also
     * sets windowGravity to Gravity.BOTTOM.
     */
    public DogMainFirstDialog(AppCompatActivity activity) {
        super(R.layout.heypets_dialog_subscript_help_01, 0);
        windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        this.hostActivity = activity;
        setCancelable(true);
    }

    /**
     * Static hop that the purchase success callback uses to reach exitFlow.
     */
    public static void closeFrom(DogMainFirstDialog dialog) {
        dialog.exitFlow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    //隐藏弹框对话
    public void hideDialog() {
        this.dismiss();
    }

    /**
     * 退出订阅流程界面，跳到主界面
     */
    public final void exitFlow() {
        // From the paywall, Main is started and the paywall finished once. Otherwise the top
        // activity is read again: when it is not MainActivity, Main is started and it is finished.
        if (ActivityHolder.getInstance().getCurrentActivity() instanceof SubscribeActivity) {
            ((SubscribeActivity) ActivityHolder.getInstance().getCurrentActivity()).readGuideFlag();
            //开启一个新的界面
            ActivityHolder.getInstance().startActivity(".activity.main.Main", null, -1);
            //结束当前界面
            ActivityHolder.getInstance().getCurrentActivity().finish();
        } else if (ActivityHolder.getInstance().getCurrentActivity() instanceof MainActivity) {
            //主界面处理这个流程
            // In MainActivity the dialog is only hidden.
            this.hideDialog();
            //回调结果
            this.callback.onDialogClosed();
        } else {
            //开启一个新的界面
            ActivityHolder.getInstance().startActivity(".activity.main.Main", null, -1);
            //结束当前界面
            ActivityHolder.getInstance().getCurrentActivity().finish();
        }

    }

    /**
     * Buys whatever BillingManager.productId holds when this runs; onClick sets it just before the
     * call. The three callbacks registered on the returned AsyncResult decide what happens next.
     */
    public void purchaseSubscription() {
        AsyncResult<List<i_2>> purchaseResult = BillingManager.getInstance().launchPurchase(DogMainFirstDialog.this.hostActivity);
        purchaseResult.onSuccess(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
                // Success leaves the subscription flow the same way the close button does.
                DogMainFirstDialog.closeFrom(DogMainFirstDialog.this);
            }
        });


        // Failure and cancel keep the user on the current screen: the dialog is hidden and
        // callback is told, but no activity is started or finished.
        purchaseResult.onFailure(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
                //隐藏弹框
                DogMainFirstDialog.this.hideDialog();
                //回调结果
                DogMainFirstDialog.this.callback.onDialogClosed();
            }
        });
        purchaseResult.onCancel(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
                //隐藏弹框
                DogMainFirstDialog.this.hideDialog();
                //回调结果
                DogMainFirstDialog.this.callback.onDialogClosed();
            }
        });
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String value) {
        return super.shouldShowRequestPermissionRationale(value);
    }


    @Override
    public void onDestroyView() {
        // The endless pulse ends with the view it animates.
        animSet.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The try button closes the offer first, then sets the product and starts the purchase.
        if (view.getId() == R.id.dialog_subscript_try) {
            // This dismiss also reaches onDismiss, so callback is told whatever the purchase later
            // returns.
            this.dismiss();
            // productId is a static field on BillingManager, so the value stays set for any later
            // launch.
            BillingManager.productId = "heypets_25_pro_vip10";
            purchaseSubscription();
        } else if (view.getId() == R.id.tv_close_subscribe_enter) {
            // The close button leaves the flow on the first tap.
            exitFlow();
        }
    }

    /**
     * Runs on every dismiss. callback is told before super.onDismiss, so it must be set by then.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDialogClosed();
        super.onDismiss(dialog);
    }

    /**
     * PurchaseCallback extends SubscribeResultListener, so the object passed is the one told
     * onDialogClosed wherever callback is used in this class.
     */
    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }


    @Override
    public void configureWindow(WindowManager.LayoutParams params) {

    }

    /**
     * Declares nothing of its own; onDialogClosed comes from SubscribeResultListener.
     */
    public interface PurchaseCallback extends SubscribeActivity.SubscribeResultListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // The lookups below expect the try, close, flash, pulse and trial-text ids in the layout
        // given to the constructor.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);

        flashView = view.findViewById(R.id.btnFlash);
        permissionView = view.findViewById(R.id.btn_request_perssion_v);

        trialText = view.findViewById(R.id.tv_3_day_free_trial_then_29_week);

        //初始化试用描述
        try {
            // replace swaps every "29" for the configured price. For example, "then 29/week" with
            // a price of "$4.99" becomes "then $4.99/week".
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_29_week).
                    replace("29", PriceConfig.PriceProvider.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the price falls back to the fixed "$199.99".
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_29_week).
                    replace("29", "$199.99"));
        }

        flashView.setAnimation(
                AnimationUtils.loadAnimation(hostActivity, R.anim.anim_button_flash));

        // Scales the pulse view's width from 0.1 to 1.1. The set's 1500 ms duration applies to
        // this child, so each cycle lasts 1.5 s and, in the default RESTART mode, jumps back to
        // 0.1 forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(permissionView, "scaleX", 0.1F, 1.1F);
        animSet = new AnimatorSet();

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        animSet.play(scaleX);
        animSet.setDuration(1500L);
        animSet.start();

        return view;
    }
}
