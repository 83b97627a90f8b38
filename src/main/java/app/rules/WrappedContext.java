package app.rules;

import androidx.fragment.app.k0_2;

/**
 * Hands a rule the holder whose q is the current ScopeState; rules read q each time, since a
 * rollback replaces it.
 */
public class WrappedContext extends Value {
    public final k0_2 holder;

    public WrappedContext(k0_2 holder) {
        this.holder = holder;
    }
}
