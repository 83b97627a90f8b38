package app.ads;

/** Controls an ad slot: prepares it and gives the overlay that shows its payload. */
public class AdSlotController {
    public AdOverlayHolder overlay;

    /** Gives the slot an overlay if it has none. */
    public void prepare() {
        if (overlay == null) {
            overlay = new AdOverlayHolder();
        }
    }

    public AdOverlayHolder getOverlay() {
        return overlay;
    }

    /** The slot changed: its overlay is dropped, and the next prepare() makes a fresh one. */
    public void notifyChanged() {
        overlay = null;
    }
}
