/*
 * Pairs an executor with a callback; when a task delivers to it, the callback runs on that
 * executor with the task.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs its callback on the executor when the task completes.
 */
public class CompletionListener<T> {
    public final Executor executor;
    public final OnComplete callback;

    public CompletionListener(Executor executor, OnComplete callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Returns once the work is handed over; the executor decides when and on which thread the
     * callback runs.
     */
    public void deliver(BasicTask<T> task) {
        executor.execute(() -> callback.onComplete(task));
    }

    public interface OnComplete {
        void onComplete(BasicTask<?> task);
    }
}
