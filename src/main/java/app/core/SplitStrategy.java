package app.core;

/**
 * How a splitter finds the separators in its input.
 */
public interface SplitStrategy {
}
