package app.apiclient;

import android.os.Bundle;

import api.CallResult;
import common.ConnectResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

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
        for (Api.Client client : manager.clients.values()) {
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
        for (Api.Client client : manager.clients.values()) {
            client.connect();
        }
    }

    /**
     * Nothing runs before the connection is up; the call is handed back as it is.
     */
    @Override
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends CallResult, A>> T execute(T call) {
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
    public void onConnectionFailure(ConnectResult result, Api<?> api, boolean autoResolve) {
        manager.connectionResults.put(api.getClientKey(), result);
        manager.reset(result);
    }
}
