/*
 * A Runnable that calls the stored client connection's handleDisconnect on whatever thread runs
 * it.
 */
package app.apiclient;

public final class DisconnectRunnable implements Runnable {

    public final ApiManager.ClientConnection client;

    @Override
    public final void run() {
        client.handleDisconnect();
    }

    public DisconnectRunnable(ApiManager.ClientConnection client) {
        this.client = client;
    }

}
