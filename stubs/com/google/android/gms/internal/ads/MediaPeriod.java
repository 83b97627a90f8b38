// Stand-in for the outside media engine's media period: the timeline state it is given and its prepare step.
package com.google.android.gms.internal.ads;

public class MediaPeriod {
    // Clipping source; when set, the period takes a fixed placeholder timeline.
    public Object clippingSource;
    // The current timeline.
    public Object timeline;
    public long duration;
    public boolean live;
    // State code: 1 ready, 7 of unknown length.
    public int state;
    // Length limit asked for, -1 for none.
    public long lengthLimit = -1;
    // Set once the period has been released.
    public boolean released;
    public boolean prepared;
    public Listener listener;

    /** Told of each new duration. */
    public interface Listener {
        void onDurationChanged(long duration, boolean seekable, boolean live);
    }

    /** Prepares the period for the current timeline. */
    public void prepare() {
        prepared = timeline != null;
    }
}
