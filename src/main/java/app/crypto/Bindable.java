/*
 * Gives an object a name and lets it bind its arguments onto a target.
 */
package app.crypto;

public interface Bindable {

    String getName();

    void bindArgs(BindTarget target);
}
