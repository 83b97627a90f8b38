package app.ads;

/** Marks the listener that takes video metadata events. */
public interface VideoFormat {
}
