package app.rules;

/**
 * A value an expression or rule produces.
 */
public abstract class Value {

    /** The value as a number; NaN when it is not one. */
    public Double getNumber() {
        return Double.NaN;
    }
}
