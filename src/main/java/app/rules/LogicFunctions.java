package app.rules;

/**
 * The logic functions; none is defined yet.
 */
public class LogicFunctions extends FunctionHandler {
}
