package app.apiclient;

/**
 * Watches network connectivity for its listeners.
 */
public final class ConnectivityMonitor {

    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }
}
