/*
 * Stand-in for the task library's task: a result or an exception that comes later. Listeners added
 * before or after it comes are called once it is there, through their executor (the main thread
 * when none is given).
 */
package c.e.a.a.l;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class j<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /**
     * Completes the task with result.
     */
    public void setResult(T result) {
        this.result = result;
        finish();
    }

    /**
     * Completes the task with a failure.
     */
    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        List<Runnable> ready;
        synchronized (this) {
            complete = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable runnable : ready) runnable.run();
    }

    private void whenComplete(Runnable runnable) {
        synchronized (this) {
            if (!complete) {
                waiting.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /**
     * True once the task has succeeded.
     */
    public synchronized boolean e() {
        return complete && exception == null;
    }

    /**
     * Typed loosely (any R, not ? super T) so that an explicitly typed (Exception e) lambda picks
     * the failure listener below.
     */
    @SuppressWarnings("unchecked")
    public <R> j<T> a(OnSuccessListener<R> listener) {
        return a(l.a, (OnSuccessListener<? super T>) listener);
    }

    public j<T> a(OnFailureListener listener) {
        return a(l.a, listener);
    }

    public j<T> a(e_2<T> listener) {
        whenComplete(() -> l.a.execute(() -> listener.onComplete(this)));
        return this;
    }

    /**
     * The listener runs on the main thread, the activity's.
     */
    public j<T> a(Activity activity, e_2<T> listener) {
        return a(listener);
    }

    public j<T> a(Executor executor, OnSuccessListener<? super T> listener) {
        whenComplete(() -> executor.execute(() -> {
            if (e()) listener.onSuccess(result);
        }));
        return this;
    }

    public j<T> a(Executor executor, OnFailureListener listener) {
        whenComplete(() -> executor.execute(() -> {
            if (!e()) listener.onFailure(exception);
        }));
        return this;
    }

    /**
     * Once this task completes, runs continuation on executor; the returned task completes as the
     * task the continuation gives, or fails with what it throws.
     */
    public j<Object> a(Executor executor, b_2<? super T, ? extends j> continuation) {
        j<Object> next = new j<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                j<?> step = continuation.then(this);
                step.whenComplete(() -> {
                    if (step.e()) next.setResult(step.result);
                    else next.setException(step.exception);
                });
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    public j<Object> a(b_2<? super T, ? extends j> continuation) {
        return a(l.a, continuation);
    }
}
