package app.core;

/**
 * Character filter a splitter holds for trimming its pieces. INSTANCE matches no character, so
 * pieces are kept as they are.
 */
public class CharFilter {
    public static final CharFilter INSTANCE = new CharFilter();
}
