/*
 * Holds a double and reports it as its number instead of NaN.
 */
package app.rules;

public class NumberValue extends Value {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Double getNumber() {
        return value;
    }
}
