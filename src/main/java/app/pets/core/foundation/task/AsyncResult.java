/*
 * State is guarded by the instance lock. The first of complete, fail or cancel sets completed, and
 * later calls are ignored. Until then, listeners wait in two parallel lists, callbacks and kinds.
 * dispatch empties both and posts each callback to the main thread, where its kind is checked
 * against the final state. A listener added after the end is posted at once, so each listener runs
 * at most once.
 */
package app.pets.core.foundation.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * A result that ends once: completed with a value, failed with an exception, or cancelled.
 * Listeners always run on the main thread, also when added after the end.
 */
public class AsyncResult<T> {
    /**
     * Kind codes kept in kinds; post decides from them whether a callback fires.
     */
    public static final int ANY = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int CANCEL = 3;
    public static final int TIMEOUT = 4;

    public T result;
    public Exception exception;
    public boolean completed;
    public boolean cancelled;
    /**
     * Index i of kinds holds the kind of callbacks at index i; both lists are added to and cleared
     * together under the lock.
     */
    public final List<ResultCallback<T>> callbacks = new ArrayList<>();
    public final List<Integer> kinds = new ArrayList<>();

    public interface ResultCallback<T> {
        void onResult(AsyncResult<T> result);
    }

    public interface ResultMapper {
        Object apply(Object input);
    }

    /**
     * A value that is an Exception ends the result as a failure.
     */
    public void complete(T value) {
        // For example, complete(new BillingResultException(...)) ends as a failure, which
        // PurchaseAcknowledgeTask relies on.
        if (value instanceof Exception) {
            fail((Exception) value);
            return;
        }
        synchronized (this) {
            // A second end is ignored: the first value or exception stays.
            if (completed) return;
            result = value;
            completed = true;
        }
        // Runs outside the lock; it only posts, so listeners never run inside complete.
        dispatch();
    }

    public void complete() {
        complete(null);
    }

    public void fail(Exception e) {
        synchronized (this) {
            if (completed) return;
            exception = e;
            completed = true;
        }
        dispatch();
    }

    /**
     * True only if the result was still pending.
     */
    public boolean cancel() {
        synchronized (this) {
            // A cancelled result has a null exception, so isFailed is false and only CANCEL and
            // ANY listeners run.
            if (completed) return false;
            cancelled = true;
            completed = true;
        }
        dispatch();
        return true;
    }

    public synchronized boolean isSuccessful() {
        // The cancelled check is needed because a cancelled result also has a null exception.
        return completed && !cancelled && exception == null;
    }

    public synchronized boolean isFailed() {
        return completed && exception != null;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public AsyncResult<T> addListener(ResultCallback<T> callback) {
        return add(ANY, callback);
    }

    public AsyncResult<T> onSuccess(ResultCallback<T> callback) {
        return add(SUCCESS, callback);
    }

    public AsyncResult<T> onFailure(ResultCallback<T> callback) {
        return add(FAILURE, callback);
    }

    public AsyncResult<T> onCancel(ResultCallback<T> callback) {
        return add(CANCEL, callback);
    }

    /**
     * Runs when the result fails with a TimeoutException.
     */
    public AsyncResult<T> addTimeoutCallback(ResultCallback<T> callback) {
        // A timeout failure also runs the onFailure listeners, since its exception is not null.
        return add(TIMEOUT, callback);
    }

    /**
     * Ends target the way this one ends; a value goes through mapper first.
     */
    public AsyncResult<T> mapTo(final AsyncResult target, final ResultMapper mapper) {
        return addListener(new ResultCallback<T>() {
            @Override
            public void onResult(AsyncResult<T> r) {
                if (r.isSuccessful()) {
                    // If mapper returns an Exception, target ends as a failure.
                    target.complete(mapper.apply(r.result));
                } else if (r.isFailed()) {
                    target.fail(r.exception);
                } else {
                    // Only a cancelled result reaches here.
                    target.cancel();
                }
            }
        });
    }

    public AsyncResult<T> add(int kind, ResultCallback<T> callback) {
        boolean ended;
        synchronized (this) {
            // Checking and registering under one lock means that an end happening at the same time
            // either finds the callback in the list or this call sees completed, so no callback is
            // lost.
            ended = completed;
            if (!ended) {
                callbacks.add(callback);
                kinds.add(kind);
            }
        }
        // Already ended: posted directly, once.
        if (ended) post(kind, callback);
        return this;
    }

    public void dispatch() {
        List<ResultCallback<T>> toRun;
        List<Integer> toRunKinds;
        synchronized (this) {
            // Copying and clearing under the lock hands each callback out once; posting happens
            // after the lock is released.
            toRun = new ArrayList<>(callbacks);
            toRunKinds = new ArrayList<>(kinds);
            callbacks.clear();
            kinds.clear();
        }
        for (int i = 0; i < toRun.size(); i++) {
            post(toRunKinds.get(i), toRun.get(i));
        }
    }

    public void post(final int kind, final ResultCallback<T> callback) {
        MainThreadScheduler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread after the end, so it sees the final state.
                if (kind == ANY
                        || (kind == SUCCESS && isSuccessful())
                        || (kind == FAILURE && isFailed())
                        || (kind == CANCEL && isCancelled())
                        || (kind == TIMEOUT && exception instanceof TimeoutException)) {
                    callback.onResult(AsyncResult.this);
                }
            }
        });
    }
}
