package app.ads;

/** Manages the signals of an ad view. */
public class SignalManager {
    public final SignalAggregator listeners = new SignalAggregator();
}
