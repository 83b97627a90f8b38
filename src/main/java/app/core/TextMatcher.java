package app.core;

import java.util.regex.Matcher;

/**
 * A matcher over one input, finding the separators in order.
 */
public class TextMatcher {
    public final Matcher matcher;

    public TextMatcher(Matcher matcher) {
        this.matcher = matcher;
    }
}
