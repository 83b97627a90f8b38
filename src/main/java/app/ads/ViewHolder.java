package app.ads;

/** An ad view, with the updater that applies updates to it. */
public class ViewHolder {
    public Updater updater;

    /** Applies an update to the view. */
    public interface Updater {
        void update(UpdateRequest request);
    }
}
