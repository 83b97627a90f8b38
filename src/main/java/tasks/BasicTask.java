package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A task completed once, with a result or an exception; queued listeners hear of it.
 */
public class BasicTask<T> {
    public final Queue<CompletionListener<T>> listenerQueue = new ConcurrentLinkedQueue<>();
    public boolean complete;
    public T result;
    public Exception exception;

    public void setResult(T result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * The first completion wins; later ones are ignored.
     */
    public void complete(T result, Exception exception) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        flush();
    }

    /**
     * Delivers the queued listeners once the task is complete.
     */
    public void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        CompletionListener<T> listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.deliver(this);
        }
    }
}
