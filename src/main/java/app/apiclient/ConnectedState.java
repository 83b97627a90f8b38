package app.apiclient;

import android.os.Bundle;
import android.os.RemoteException;

import api.CallResult;
import common.ConnectResult;

/**
 * Every client is connected: calls run against their client at once.
 */
public final class ConnectedState implements ConnectionState {
    public final ConnectionManager manager;

    public ConnectedState(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void disconnect() {
        manager.reset(null);
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void connect() {
    }

    /**
     * A call that fails remotely is cancelled.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends CallResult, A>> T execute(T call) {
        try {
            call.run((A) manager.clients.get(call.clientKey));
        } catch (RemoteException e) {
            call.a();
        }
        return call;
    }

    @Override
    public void onConnected(Bundle data) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.callbacks.toggleMode(cause, false);
    }

    @Override
    public void onConnectionFailure(ConnectResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {
        manager.connectionResults.put(api.a(), result);
        manager.reset(result);
    }
}
