package app.client;

/**
 * A call whose task the task service completes.
 */
public class ClientCall {
}
