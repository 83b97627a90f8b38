package app.rules;

/**
 * The math functions; none is defined yet.
 */
public class MathFunctions extends FunctionHandler {
}
