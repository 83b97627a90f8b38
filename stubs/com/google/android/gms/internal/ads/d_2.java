// Stand-in for the outside media engine's media period: the timeline state it is given and its prepare step.
package com.google.android.gms.internal.ads;

public class d_2 {
    // Clipping source; when set, the period takes a fixed placeholder timeline.
    public Object C;
    // The current timeline.
    public Object J;
    public long K;
    public boolean L;
    // State code: 1 ready, 7 of unknown length.
    public int M;
    // Length limit asked for, -1 for none.
    public long Q = -1;
    // Set once the period has been released.
    public boolean G;
    public boolean prepared;
    public Listener t;

    /** Told of each new duration. */
    public interface Listener {
        void f(long duration, boolean seekable, boolean live);
    }

    /** Prepares the period for the current timeline. */
    public void j() {
        prepared = J != null;
    }
}
