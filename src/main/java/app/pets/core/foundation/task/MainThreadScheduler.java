/*
 * A lazily created singleton. post and postDelayed queue work on the main looper, while execute
 * moves work through one background thread and back. Because there is only one background thread,
 * tasks passed to execute run one at a time in submission order, and their onPostExecute calls
 * reach the main thread in the same order.
 */
package app.pets.core.foundation.task;

import android.os.Handler;
import android.os.Looper;

import app.core.task.BackgroundTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread; execute runs a BackgroundTask off it and hands the result back.
 */
public class MainThreadScheduler {
    public static MainThreadScheduler instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread: a slow doInBackground delays every later execute.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized MainThreadScheduler getInstance() {
        if (instance == null) {
            instance = new MainThreadScheduler();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable object.
        handler.removeCallbacks(runnable);
    }

    /**
     * doInBackground(param) runs on a background thread, onPostExecute(its result) on the main thread.
     */
    public void execute(final Object param, final BackgroundTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An exception thrown here stops the task, and onPostExecute is not called.
                final Object result = task.doInBackground(param);
                post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }
}
