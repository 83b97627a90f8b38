package app.internal;

/**
 * An account update sent to the sign-in service.
 */
public class UpdateRequest {
}
