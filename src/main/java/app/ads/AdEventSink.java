package app.ads;

/** The event sink of an ad session. */
public interface AdEventSink extends EventSink {
}
