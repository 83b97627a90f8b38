package app.analytics;

/**
 * Reports an error.
 */
public interface Reporter {
    void reportError(Throwable error);
}
