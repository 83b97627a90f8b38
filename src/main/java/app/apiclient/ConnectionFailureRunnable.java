/*
 * Holds a client connection together with its failure result, so that whatever thread runs this
 * Runnable delivers the failure to that connection.
 */
package app.apiclient;

import common.ConnectResult;

public final class ConnectionFailureRunnable implements Runnable {
    public final ApiManager.ClientConnection client;
    public final ConnectResult result;

    public ConnectionFailureRunnable(ApiManager.ClientConnection client, ConnectResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        client.onConnectionFailed(result);
    }
}
