/*
 * The state a ConnectionManager holds once every client is up. execute runs each call at once on
 * the client stored under the call's clientKey, and connect does nothing. disconnect and
 * connection failures both go back through manager.reset; a failure is also recorded in
 * connectionResults under the API's client key. A suspension is only passed on to the manager's
 * callbacks.
 */
package app.apiclient;

import android.os.Bundle;
import android.os.RemoteException;

import api.CallResult;
import common.ConnectResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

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
        // A null result resets without a failure, unlike onConnectionFailure, which passes its
        // result.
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
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends CallResult, A>> T execute(T call) {
        try {
            call.run((A) manager.clients.get(call.clientKey));
        } catch (RemoteException e) {
            // A RemoteException from run cancels the call, and the cancelled call is still
            // returned to the caller.
            call.cancel();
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
    public void onConnectionFailure(ConnectResult result, Api<?> api, boolean autoResolve) {
        manager.connectionResults.put(api.getClientKey(), result);
        manager.reset(result);
    }
}
