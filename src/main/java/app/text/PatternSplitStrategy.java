package app.text;

import app.core.PatternWrapper;
import app.core.SplitStrategy;

/**
 * Splits at the matches of a pattern. Mode 10 means source is a MatcherFactory.
 */
public class PatternSplitStrategy implements SplitStrategy {
    public final int mode;
    public final Object source;

    public PatternSplitStrategy(PatternWrapper separator) {
        this.mode = 10;
        this.source = separator;
    }
}
