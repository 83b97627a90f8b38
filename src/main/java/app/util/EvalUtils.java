/*
 * Helpers for evaluation: a null check on contexts and a conversion from Double to int.
 */
package app.util;

import app.eval.EvalContext;

public final class EvalUtils {

    /** Throws NullPointerException when there is no context. */
    public static void checkContext(EvalContext context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
    }

    /**
     * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2, and NaN gives 0; a null number
     * throws NullPointerException.
     */
    public static int toInt(Double number) {
        return number.intValue();
    }
}
