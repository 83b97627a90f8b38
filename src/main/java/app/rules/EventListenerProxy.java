package app.rules;

/**
 * Stands in for an event listener.
 */
public interface EventListenerProxy {
}
