package api;

/**
 * The result of an API call.
 */
public interface CallResult {
}
