package app.ads;

/**
 * Receives the value a future produced.
 */
public interface FutureListener {
    void setValue(Object value);
}
