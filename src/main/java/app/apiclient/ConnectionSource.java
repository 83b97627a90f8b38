package app.apiclient;

/**
 * Where a connection's callbacks come from.
 */
public class ConnectionSource {
}
