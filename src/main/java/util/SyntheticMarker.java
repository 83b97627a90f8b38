package util;

/**
 * Marks a constructor apart from its overloads; always passed as null.
 */
public final class SyntheticMarker {
}
