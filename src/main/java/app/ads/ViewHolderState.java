package app.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The view state of an ad, told to a tracker under the ad's unit id. */
public class ViewHolderState {
    public AdState adState = new AdState();
    public Tracker tracker = new Tracker();
    public AdSlotHolder.Config adConfig = new AdSlotHolder.Config();

    /** An ad's view and its state code. */
    public static class AdState {
        public View view;
        public int state;

        public View getView() {
            return view;
        }

        public int getState() {
            return state;
        }
    }

    /** Keeps each recorded state as "adUnitId/state/hasContainer". */
    public static class Tracker {
        public final List<String> records = new ArrayList<>();

        public void record(String adUnitId, String state, boolean hasContainer) {
            records.add(adUnitId + "/" + state + "/" + hasContainer);
        }
    }
}
