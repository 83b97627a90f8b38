package app.apiclient;

/**
 * Wraps the connected handling for one client connection so it can be posted as a Runnable.
 */
public final class ClientRunnable implements Runnable {
    public final ApiManager.ClientConnection client;

    public ClientRunnable(ApiManager.ClientConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.handleConnected();
    }
}
