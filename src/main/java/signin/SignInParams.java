package signin;

/**
 * The options a sign-in client is built with.
 */
public class SignInParams {
}
