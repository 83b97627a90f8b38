package app.async;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completed once, with a result, an error or a cancellation; then its continuations run.
 */
public class Task<T> {
    public final Object lock = new Object();
    public boolean complete;
    public boolean cancelled;
    public T result;
    public Exception error;
    public boolean errorObserved;
    public final List<Runnable> continuations = new ArrayList<>();

    public boolean trySetResult(Object value) {
        return finish(value, false);
    }

    public boolean trySetCancelled() {
        return finish(null, true);
    }

    /**
     * Completes the task unless it is complete already, then runs the continuations.
     */
    private boolean finish(Object value, boolean cancel) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = cancel;
            result = (T) value;
            lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public void runContinuations() {
        synchronized (lock) {
            for (Runnable continuation : continuations) {
                continuation.run();
            }
            continuations.clear();
        }
    }
}
