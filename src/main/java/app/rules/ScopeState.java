package app.rules;

import java.util.HashMap;

/**
 * The variables rules set. Values are not changed in place, so a copy of the map undoes a rule.
 */
public class ScopeState {
    public final HashMap<String, Value> variables = new HashMap<>();

    @Override
    public ScopeState clone() {
        ScopeState copy = new ScopeState();
        copy.variables.putAll(variables);
        return copy;
    }
}
