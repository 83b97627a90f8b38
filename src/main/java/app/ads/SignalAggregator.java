package app.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners that signals are handed to. */
public class SignalAggregator {
    public final List<SignalListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SignalListener listener) {
        listeners.add(listener);
    }
}
