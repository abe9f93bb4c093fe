/*
 * Closes the subscribe flow by calling SubscribeActivity.finishFlow with the stored activity when
 * the Boolean result comes back true; a false result leaves the screen open.
 */
package app.ui.subscribe;

import com.mirinex.heypets.activity.subscribe.SubscribeActivity;

import app.pets.core.foundation.task.AsyncResult;

public class SubscribeResultCallback implements AsyncResult.ResultCallback<Boolean> {
    public final SubscribeActivity activity;

    public SubscribeResultCallback(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AsyncResult<Boolean> result) {
        if (result.result) {
            SubscribeActivity.finishFlow(activity);
        }
    }
}
