package app.ads;

/** Marks the listener that takes audio metadata events. */
public interface AdMetadataHolder {
}
