package app.apiclient;

/**
 * A handle to a registered listener.
 */
public final class ListenerHandle<L> {

    /**
     * Identifies one listener registration; keys are equal only to themselves.
     */
    public static final class Key<L> {
    }
}
