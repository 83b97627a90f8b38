package app.ads;

/** A snapshot of a media timeline: its duration (-9223372036854775807L if unknown) and seekability. */
public class Playlist {
    private final long duration;
    private final boolean seekable;

    public Playlist(long duration, boolean seekable) {
        this.duration = duration;
        this.seekable = seekable;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSeekable() {
        return seekable;
    }
}
