package app.internal;

/**
 * Receives the outcome of a request: its result, or the message of its failure.
 */
public interface Completion<T> {
    void onSuccess(T result);

    void onMessage(String message);
}
