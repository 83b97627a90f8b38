package app.rules;

/**
 * The variable functions; none is defined yet.
 */
public class VariableFunctions extends FunctionHandler {
}
