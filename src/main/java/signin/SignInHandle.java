package signin;

/**
 * A sign-in client.
 */
public interface SignInHandle {
}
