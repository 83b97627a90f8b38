package app.ads;

import android.content.Context;

import java.util.List;

import app.remote.ObjectWrapper;

/** A mediation adapter, wrapping the adapter class that does the work. */
public class MediationAdapter {
    public final Delegate delegate;

    public MediationAdapter(Delegate delegate) {
        this.delegate = delegate;
    }

    public boolean isInitialized() {
        return delegate.isInitialized();
    }

    /** What a mediation adapter class implements. */
    public interface Delegate {
        boolean isInitialized();

        boolean canInitialize();

        void initialize(ObjectWrapper<Context> context, AdUnitId callback, List<String> configs);
    }
}
