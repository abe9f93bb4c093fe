/*
 * The value doInBackground returns, null included, is passed unchanged to onPostExecute.
 */
package app.core.task;

/**
 * Work for MainThreadScheduler.execute: doInBackground off the main thread, onPostExecute on it.
 */
public abstract class BackgroundTask {
    public abstract Object doInBackground(Object param);

    public abstract void onPostExecute(Object result);
}
