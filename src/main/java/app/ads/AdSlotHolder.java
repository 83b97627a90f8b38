package app.ads;

/** An ad slot with its config. */
public class AdSlotHolder {
    public Config config = new Config();

    /** The ad unit of a slot and the payload it shows. */
    public static class Config {
        public String adUnitId;
        public AdPayload payload;
    }
}
