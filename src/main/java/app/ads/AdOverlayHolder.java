package app.ads;

/** The overlay of an ad slot, showing the payload it is given. */
public class AdOverlayHolder {
    public AdPayload payload;

    public void setPayload(AdPayload payload) {
        this.payload = payload;
    }
}
