/*
 * Shows a non-cancelable subscription offer pinned to the bottom of the screen and runs the
 * purchase from it. onCreateView wires the try and close buttons, fills the trial text with the
 * price and starts an endless scale pulse. The close button leaves the flow only on its third tap,
 * counted in closeTapCount, which exitFlow resets. Purchase success goes through exitFlow, while
 * failure and cancel have empty handlers, so the dialog stays open for another try.
 */
package com.mirinex.heypets.activity.dogmain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
public class DogMainSubscribeDialog extends BaseDialog {

    /**
     * Counts close taps. Taps 1 and 2 do nothing, and tap 3 or later calls exitFlow, which resets
     * the count to 0.
     */
    public int closeTapCount;
    public AppCompatActivity hostActivity;
    public PurchaseCallback callback;
    public long timeoutMillis = 10_000;
    public View permissionView;
    public TextView trialText;
    /**
     * Kept so onDestroyView can cancel the pulse. It is null until onCreateView runs.
     */
    public AnimatorSet animSet;

    /**
     * Same flow as DogMainFirstDialog with layout _02. Here setCancelable gets false and
     * windowGravity is set to Gravity.BOTTOM.
     */
    public DogMainSubscribeDialog(AppCompatActivity activity) {
        super(R.layout.heypets_dialog_subscript_help_02, 0);
        windowGravity = Gravity.BOTTOM;
        windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
        hostActivity = activity;
        setCancelable(false);
    }

    /**
     * Static hop that the purchase success callback uses to reach exitFlow.
     */
    public static void closeFrom(DogMainSubscribeDialog dialog) {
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
        // Cleared first, so a later exit needs three fresh taps.
        closeTapCount = 0;
        // Same three-way branch as DogMainFirstDialog, but in MainActivity the callback receives
        // onSubscribeDialogDismissed.
        if (ActivityHolder.getInstance().getCurrentActivity() instanceof SubscribeActivity) {
            ((SubscribeActivity) ActivityHolder.getInstance().getCurrentActivity()).readGuideFlag();
            //开启一个新的界面
            ActivityHolder.getInstance().startActivity(".activity.main.Main", null, -1);
            //结束当前界面
            ActivityHolder.getInstance().getCurrentActivity().finish();
        } else if (ActivityHolder.getInstance().getCurrentActivity() instanceof MainActivity) {
            //主界面处理这个流程
            this.hideDialog();
            //回调结果
            this.callback.onSubscribeDialogDismissed();
        } else {
            //开启一个新的界面
            ActivityHolder.getInstance().startActivity(".activity.main.Main", null, -1);
            //结束当前界面
            ActivityHolder.getInstance().getCurrentActivity().finish();
        }

    }

    /**
     * Starts the purchase for the current BillingManager.productId; only success changes anything.
     */
    public void purchaseSubscription() {
        AsyncResult<List<i_2>> purchaseResult = BillingManager.getInstance().launchPurchase(DogMainSubscribeDialog.this.hostActivity);
        purchaseResult.onSuccess(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
                DogMainSubscribeDialog.closeFrom(DogMainSubscribeDialog.this);
            }
        });


        // Nothing happens on failure or cancel, so the dialog stays up for the user to retry or
        // keep tapping close.
        purchaseResult.onFailure(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
            }
        });
        purchaseResult.onCancel(new AsyncResult.ResultCallback<List<i_2>>() {
            @Override
            public void onResult(AsyncResult<List<i_2>> asyncResult) {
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
        if (view.getId() == R.id.dialog_subscript_try) {
            // Unlike DogMainFirstDialog, dismiss is not called before the purchase starts.
            BillingManager.productId = "heypets_25_pro_vip10";
            purchaseSubscription();
        } else if (view.getId() == R.id.tv_close_subscribe_enter) {
            // For example, taps 1 and 2 only count, and tap 3 reaches 3 and calls exitFlow.
            closeTapCount++;
            if(closeTapCount>=3){
                exitFlow();
            }
        }
    }

    /**
     * Runs on every dismiss. callback is told before super.onDismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onSubscribeDialogDismissed();
        super.onDismiss(dialog);
    }

    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }


    @Override
    public void configureWindow(WindowManager.LayoutParams params) {

    }

    /**
     * A separate interface with a single method, called from onDismiss and from exitFlow inside
     * MainActivity.
     */
    public interface PurchaseCallback {
        void onSubscribeDialogDismissed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);

        permissionView = view.findViewById(R.id.btn_request_perssion_v);

        trialText = view.findViewById(R.id.tv_3_day_free_trial_then_29_week);

        //初始化试用描述
        try {
            // replace swaps every "29" in the text for the configured price.
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_29_week).
                    replace("29", PriceConfig.PriceProvider.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the price falls back to the fixed "$199.99".
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_29_week).
                    replace("29", "$199.99"));
        }


        // Scales the pulse view's width from 0.1 to 1.1 every 1.5 s, repeating forever until
        // onDestroyView cancels it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(permissionView, "scaleX", 0.1F, 1.1F);
        animSet = new AnimatorSet();

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        animSet.play(scaleX);
        animSet.setDuration(1500L);
        animSet.start();

        return view;
    }

    /**
     * The dialog is built with this style, which supplies its theme and window animations.
     */
    @Override
    public int getTheme() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }
}
