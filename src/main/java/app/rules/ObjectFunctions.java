package app.rules;

/**
 * The object functions; none is defined yet.
 */
public class ObjectFunctions extends FunctionHandler {
}
