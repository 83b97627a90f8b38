package app.apiclient;

import app.core.TextMatcher;

/**
 * Makes a matcher over the given input.
 */
public interface MatcherFactory {
    TextMatcher matcher(CharSequence input);
}
