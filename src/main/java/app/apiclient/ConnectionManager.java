/*
 * Drives the connection of a set of API clients through swappable ConnectionState objects. Public
 * calls and client callbacks are forwarded to the current state, and update and reset replace that
 * state. The callback entry points and reset run under the shared lock, and reset signals the
 * lock's condition so that waiting threads wake up. The constructor attaches the manager as helper
 * to every ConnectionCallbacks, creates a StateHandler on the given looper, and starts in a
 * DisconnectedState.
 */
package app.apiclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import api.CallResult;
import app.connection.ConnectionStatus;
import common.AvailabilityChecker;
import common.ConnectResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;
import config.ClientConfig;
import signin.SignInHandle;
import signin.SignInParams;

public final class ConnectionManager implements ConnectionDriver, ConnectionListener {

    public final Lock lock;
    public final StateHandler handler;
    public final Condition condition;
    public final Context context;
    public final Map<Api.ClientKey<?>, Api.Client> clients;
    /**
     * Cleared only through clearPendingResults, and only while the current state reports that it
     * is connecting.
     */
    public final Map<Api.ClientKey<?>, ConnectResult> connectionResults;
    public final Api.AbstractClientBuilder<? extends SignInHandle, SignInParams> clientBuilder;
    public final ApiClientImpl client;
    public final ClientConfig clientSettings;
    /**
     * Its keys drive dump, so each Api's client key must be present in clients, or dump throws
     * NullPointerException.
     */
    public final Map<Api<?>, Boolean> optionalApis;
    public final AvailabilityChecker availability;
    /**
     * Volatile so that reads outside the lock, such as isConnected, connect and execute, see the
     * latest state object.
     */
    public volatile ConnectionState state;
    public int activeCount;
    public final ConnectionEvents callbacks;
    /**
     * update reads result, and null means no outcome yet, which leaves the state unchanged.
     */
    public ConnectionStatus result, secondaryResult;
    public boolean pendingSuspension;

    /**
     * Moves the manager on once a result is in: connected on success, else back to disconnected.
     */
    public static void update(ConnectionManager manager) {
        // For example, a successful result installs a ConnectedState, while a failed one calls
        // reset(null), which takes the lock by itself.
        if (manager.result != null) {
            if (manager.result.isSuccess()) {
                manager.state = new ConnectedState(manager);
            } else {
                manager.reset(null);
            }
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] array) {
        // A null prefix becomes "null"; a prefix of two spaces gives an indent of four.
        String indent = prefix + "  ";
        printWriter.append(prefix).append("mState=").println(state);
        // Only APIs listed in optionalApis appear, each as a name line followed by its client's
        // own dump one level deeper.
        for (Api<?> api : optionalApis.keySet()) {
            printWriter.append(prefix).append(api.name).println(":");
            clients.get(api.getClientKey()).dump(indent, fileDescriptor, printWriter, array);
        }
    }

    @Override
    public final void onConnected(Bundle data) {
        this.lock.lock();
        try {
            // Holding the lock keeps reset from swapping the state while the current state handles
            // the event.
            this.state.onConnected(data);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        // No separate flag is kept, so connected means the current state object is a
        // ConnectedState.
        return this.state instanceof ConnectedState;
    }

    @Override
    public final void clearPendingResults() {
        // Outside a connecting state the stored results are left in place.
        boolean connecting = this.state.isConnecting();
        if (connecting) {
            connectionResults.clear();
        }
    }

    @Override
    public final void connect() {
        // Runs without the lock, and what happens depends entirely on which state is installed.
        this.state.connect();
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends CallResult, A>> T execute(T apiCall) {
        // The call is marked before any state sees it, whichever state that is.
        apiCall.markHandedOff();
        return this.state.execute(apiCall);
    }

    public final void reset(ConnectResult connectionResult) {
        this.lock.lock();
        try {
            // The connection result argument plays no part here, so every reset ends in a fresh
            // DisconnectedState, which is installed first and then told to disconnect.
            this.state = new DisconnectedState(this);
            this.state.disconnect();
            // signalAll must run while the lock is held, which is why it sits inside the try, and
            // it wakes every thread waiting on this condition.
            this.condition.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionFailure(ConnectResult connectionResult, Api<?> api, boolean autoResolve) {
        this.lock.lock();
        try {
            // autoResolve arrives here as the optional flag from ConnectionCallbacks.
            this.state.onConnectionFailure(connectionResult, api, autoResolve);
        }
        finally {
            this.lock.unlock();
        }
    }

    public ConnectionManager(Context context, ApiClientImpl client, Lock lock, Looper looper, AvailabilityChecker availability,
                             Map<Api.ClientKey<?>, Api.Client> clients,
                             ClientConfig clientSettings, Map<Api<?>, Boolean> optionalApis,
                             Api.AbstractClientBuilder<? extends SignInHandle, SignInParams> clientBuilder,
                             ArrayList<ConnectionCallbacks> connectionCallbacks, ConnectionEvents callbacks) {
        super();
        connectionResults = new HashMap<>();
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.optionalApis = optionalApis;
        this.clientBuilder = clientBuilder;
        this.client = client;
        this.callbacks = callbacks;

        // Registers this manager as the helper on every callback, so their events reach the
        // current state through the locked methods above.
        ArrayList<ConnectionCallbacks> connectionCallbacksList = connectionCallbacks;
        int connectionCallbacksSize = connectionCallbacksList.size();
        int i = 0;
        while (i < connectionCallbacksSize) {
            ConnectionCallbacks callback = connectionCallbacksList.get(i);
            ++i;

            callback.helper = this;
        }

        // StateHandler is bound to the given looper.
        this.handler = new StateHandler(this, looper);
        // The condition comes from the same shared lock, so waiting on it and signalling it in
        // reset both need that lock.
        this.condition = lock.newCondition();
        this.state = new DisconnectedState(this);
    }
}
