package app.ads;

/** Receives signals. */
public interface SignalListener {
}
