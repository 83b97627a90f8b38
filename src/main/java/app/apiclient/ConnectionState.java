package app.apiclient;

import android.os.Bundle;

import api.CallResult;
import common.ConnectResult;

/**
 * One state of the connection machine; ConnectionManager forwards connect, execute and callbacks
 * to its current state.
 */
public interface ConnectionState {
    void disconnect();
    boolean isConnecting();
    void connect();
    <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends CallResult, A>> 
    T execute(T call);
    void onConnected(Bundle data);
    void onConnectionSuspended(int cause);
    void onConnectionFailure(ConnectResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve);
}
