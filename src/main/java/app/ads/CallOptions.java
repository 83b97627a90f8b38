package app.ads;

/**
 * Options of a call to the sign-in service.
 */
public class CallOptions {
}
