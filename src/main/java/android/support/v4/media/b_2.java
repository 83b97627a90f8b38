package android.support.v4.media;

public final class b_2 {

    /** A StringBuilder that starts with s. */
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
