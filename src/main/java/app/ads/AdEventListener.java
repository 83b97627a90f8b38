package app.ads;

/**
 * Marks a receiver of ad events.
 */
public interface AdEventListener {
}
