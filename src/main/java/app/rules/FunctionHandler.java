package app.rules;

import java.util.ArrayList;

import app.eval.EvalContext;

/**
 * Evaluates calls of its commands. This base has none and refuses every name.
 */
public class FunctionHandler {
    public Command[] commands = {};

    public Value evaluate(String name, EvalContext context, ArrayList<Value> arguments) {
        throw new IllegalArgumentException("Unknown function: " + name);
    }
}
