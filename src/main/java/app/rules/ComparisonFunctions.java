package app.rules;

/**
 * The comparison functions; none is defined yet.
 */
public class ComparisonFunctions extends FunctionHandler {
}
