package app.client;

/**
 * The remote task service: answers each callback it is sent.
 */
public interface ServiceInterface {
    void send(TaskCallback callback);
}
