package app.ads;

/** Sends an event to its listener. */
public interface EventEmitter {
    void emit(Object event);
}
