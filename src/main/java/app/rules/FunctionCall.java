package app.rules;

import java.util.ArrayList;

/**
 * A call of the function named by the decimal code of a Command.
 */
public class FunctionCall extends Value {
    public final String name;
    public final ArrayList<Value> arguments;

    public FunctionCall(String name, ArrayList<Value> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
