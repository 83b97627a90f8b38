package app.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The text collected from an ad's views; equal to another when the collected words are. */
public final class AdRequestMetadata {
    private final int maxContentLength;
    private final int minTextLength;
    private final int maxWords;
    private final int maxUniqueWords;
    private final int maxTextLength;
    private final List<String> words = new ArrayList<>();
    private final Set<String> uniqueWords = new HashSet<>();
    // Length of the collected text, set by finish().
    public int textLength;

    /** Takes the limits of the request; the view walk applies the depth, children and hidden ones. */
    public AdRequestMetadata(int maxContentLength, int maxViewDepth, int maxChildren, int minTextLength,
            int maxWords, int maxUniqueWords, int maxTextLength, boolean includeHidden) {
        this.maxContentLength = maxContentLength;
        this.minTextLength = minTextLength;
        this.maxWords = maxWords;
        this.maxUniqueWords = maxUniqueWords;
        this.maxTextLength = maxTextLength;
    }

    /**
     * Adds the words of a text at least minTextLength long, cut to maxTextLength characters: up to
     * maxWords words in all, of which up to maxUniqueWords differ.
     */
    public void addText(CharSequence text) {
        if (text == null || text.length() < minTextLength) {
            return;
        }
        String kept = text.toString().substring(0, Math.min(text.length(), maxTextLength));
        for (String word : kept.trim().split("\\s+")) {
            if (!word.isEmpty() && words.size() < maxWords
                    && (uniqueWords.contains(word) || uniqueWords.size() < maxUniqueWords)) {
                words.add(word);
                uniqueWords.add(word);
            }
        }
    }

    /** Sets textLength to the length of the words joined by spaces, at most maxContentLength. */
    public void finish() {
        textLength = Math.min(TextUtils.join(" ", words).length(), maxContentLength);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdRequestMetadata && words.equals(((AdRequestMetadata) other).words);
    }

    @Override
    public int hashCode() {
        return words.hashCode();
    }
}
