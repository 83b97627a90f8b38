package app.rules;

/**
 * Gets the calls no handler is registered for, and refuses them.
 */
public class FallbackHandler extends FunctionHandler {
}
