package app.auth;

/**
 * A sign-in credential that the service hands back with its answer.
 */
public class Credential {
}
