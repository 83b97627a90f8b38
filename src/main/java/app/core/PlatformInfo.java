package app.core;

/**
 * Platform facts read once, when the class is first used.
 */
public class PlatformInfo {
    public static int marker;
}
