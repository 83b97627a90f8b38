package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The manager's outward connection events, handed to the app's callbacks.
 */
public class ConnectionEvents {
    public final GoogleApiClient.ConnectionCallbacks listener;

    public ConnectionEvents(GoogleApiClient.ConnectionCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Reports a suspension with its cause; the flag is not used.
     */
    public void toggleMode(int cause, boolean flag) {
        listener.onConnectionSuspended(cause);
    }
}
