package app.core;

import java.util.Iterator;

/**
 * Yields its strings one at a time, working out each only when asked.
 */
public interface LazyIterator extends Iterator<String> {
}
