package app.ads;

/** Constants of the ad library. */
public final class Constants {
    // The library's version, sent with its exception reports.
    public static final int version = 1;
}
