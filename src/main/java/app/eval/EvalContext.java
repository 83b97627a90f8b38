package app.eval;

/**
 * The environment an evaluation runs in.
 */
public class EvalContext {
}
