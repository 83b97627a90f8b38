package app.overlay;

import android.view.View;

/**
 * Adds views to an overlay and removes them.
 */
public interface OverlayHost {
    void addOverlayView(View view);

    void removeOverlayView(View view);
}
