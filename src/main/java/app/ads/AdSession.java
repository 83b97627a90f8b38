package app.ads;

import java.lang.ref.WeakReference;

/** A player session of an ad: the sink its events go to, its load listener and its player config. */
public class AdSession implements AdMetadataHolder, VideoFormat {
    public WeakReference<AdEventSink> listenerRef = new WeakReference<>(null);
    public LoadListener loadListener;
    public PlayerConfig playerConfig = new PlayerConfig();

    /** How the player reports load failures: as exceptions, or else as errors. */
    public static class PlayerConfig {
        public boolean reportExceptions;
    }
}
