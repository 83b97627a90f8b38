package app.apiclient;

/**
 * One listener registration on a client connection.
 */
public final class RegisteredListener {
}
