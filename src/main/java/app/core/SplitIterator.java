/*
 * Splits input lazily. Each next call runs find once on the matcher and returns the text from the
 * end of the previous match to the start of the new one, then moves offset past the match. When no
 * match remains, it returns the rest of the input and sets done.
 */
package app.core;

import java.util.NoSuchElementException;

import app.apiclient.MatcherFactory;
import app.crypto.MultiTypeHolder;
import app.text.PatternSplitStrategy;

/**
 * Yields the pieces of the input between separator matches, empty pieces included; the text
 * after the last separator is the last piece.
 */
public class SplitIterator implements LazyIterator {
    private final CharSequence input;
    private final TextMatcher matcher;
    private int offset;
    private boolean done;

    public SplitIterator(MultiTypeHolder splitter, CharSequence input, TextMatcher matcher) {
        this.input = input;
        this.matcher = matcher;
    }

    public SplitIterator(PatternSplitStrategy strategy, MultiTypeHolder splitter, CharSequence input) {
        this(splitter, input, ((MatcherFactory) strategy.source).matcher(input));
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public String next() {
        if (done) {
            throw new NoSuchElementException();
        }
        int start = offset;
        // For "a,,b" split on ",": the first call gives "a" and offset 2, the second gives "" and
        // offset 3, and the third finds no match and gives "b".
        if (matcher.matcher.find()) {
            offset = matcher.matcher.end();
            return input.subSequence(start, matcher.matcher.start()).toString();
        }
        done = true;
        // Empty input yields a single empty piece before hasNext turns false.
        return input.subSequence(start, input.length()).toString();
    }
}
