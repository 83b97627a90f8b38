package app.apiclient;

import android.os.Bundle;

import api.CallResult;
import common.ConnectResult;

/**
 * Idle or connecting: connect() starts every client, and once each has connected the manager
 * moves to ConnectedState.
 */
public final class DisconnectedState implements ConnectionState {
    public final ConnectionManager manager;
    public boolean connecting;

    public DisconnectedState(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void disconnect() {
        connecting = false;
        for (com.google.android.gms.common.api.a_2.f_2 client : manager.clients.values()) {
            client.disconnect();
        }
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public void connect() {
        connecting = true;
        manager.activeCount = manager.clients.size();
        for (com.google.android.gms.common.api.a_2.f_2 client : manager.clients.values()) {
            client.connect();
        }
    }

    /**
     * Nothing runs before the connection is up; the call is handed back as it is.
     */
    @Override
    public <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends CallResult, A>> T execute(T call) {
        return call;
    }

    @Override
    public void onConnected(Bundle data) {
        if (connecting && --manager.activeCount == 0) {
            manager.state = new ConnectedState(manager);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * The failure is kept in connectionResults and the attempt given up.
     */
    @Override
    public void onConnectionFailure(ConnectResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {
        manager.connectionResults.put(api.a(), result);
        manager.reset(result);
    }
}
