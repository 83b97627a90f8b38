/*
 * Adapts a compiled Pattern to MatcherFactory. Each matcher call wraps a fresh
 * java.util.regex.Matcher over its input, so matchers never share a search position.
 */
package app.core;

import java.util.regex.Pattern;

import app.apiclient.MatcherFactory;

/**
 * A compiled pattern that makes matchers over split input.
 */
public class PatternWrapper implements MatcherFactory {
    public final Pattern pattern;

    public PatternWrapper(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public TextMatcher matcher(CharSequence input) {
        return new TextMatcher(pattern.matcher(input));
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
