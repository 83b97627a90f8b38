package app.rules;

import java.util.List;

import app.eval.EvalContext;

/**
 * A rule of a rule table; a NumberValue result is its status.
 */
public interface Rule {

    Value apply(EvalContext context, List<Value> arguments);
}
