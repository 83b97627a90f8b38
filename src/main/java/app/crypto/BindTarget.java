package app.crypto;

/**
 * Receives the positional arguments a Bindable binds.
 */
public interface BindTarget {
}
