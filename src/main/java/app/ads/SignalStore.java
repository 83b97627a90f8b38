package app.ads;

/** Stores the signals of a rendered ad. */
public class SignalStore {
    public final SignalAggregator listeners = new SignalAggregator();
}
