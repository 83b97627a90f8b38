package app.config;

/**
 * Loads a set of values.
 */
public interface ValueLoader {
    Object queryAsMap();
}
