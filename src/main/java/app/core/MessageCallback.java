package app.core;

/**
 * Receives a string message.
 */
public interface MessageCallback {

    void onMessage(String message);
}
