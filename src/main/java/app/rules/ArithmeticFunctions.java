/*
 * Evaluates the ADD command by summing the numbers of its arguments.
 */
package app.rules;

import java.util.ArrayList;

import app.eval.EvalContext;

public class ArithmeticFunctions extends FunctionHandler {

    public ArithmeticFunctions() {
        // ADD is the only command registered here, and evaluate ignores the name it is given.
        commands = new Command[] {Command.ADD};
    }

    /** ADD: the sum of the arguments' numbers. */
    @Override
    public Value evaluate(String name, EvalContext context, ArrayList<Value> arguments) {
        // No arguments give 0, and [2, 3.5] gives 5.5; any argument that is not a number gives
        // NaN, which makes the whole sum NaN.
        double sum = 0;
        for (Value argument : arguments) {
            sum += argument.getNumber();
        }
        return new NumberValue(sum);
    }
}
