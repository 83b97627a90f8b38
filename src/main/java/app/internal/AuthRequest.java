package app.internal;

/**
 * The sign-in asked for, sent to the sign-in service with a pending request.
 */
public class AuthRequest {
}
