package app.ads;

/** A placeholder timeline of fixed duration, starting at position; it cannot be seeked. */
public class FixedTimeline extends Playlist {
    public final long position;

    public FixedTimeline(long duration, long position) {
        super(duration, false);
        this.position = position;
    }
}
