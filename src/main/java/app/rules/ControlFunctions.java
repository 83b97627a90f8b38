package app.rules;

/**
 * The control functions; none is defined yet.
 */
public class ControlFunctions extends FunctionHandler {
}
