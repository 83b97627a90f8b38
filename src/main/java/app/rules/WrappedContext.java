package app.rules;

import app.internal.TripleHolder;

/**
 * Hands a rule the holder whose second is the current ScopeState; rules read it each time, since a
 * rollback replaces it.
 */
public class WrappedContext extends Value {
    public final TripleHolder holder;

    public WrappedContext(TripleHolder holder) {
        this.holder = holder;
    }
}
