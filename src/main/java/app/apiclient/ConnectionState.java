/*
 * Contract for ConnectionManager's states. The manager forwards connect, execute, disconnect and
 * client callbacks to whichever implementation is current, and that implementation decides what
 * each call means.
 */
package app.apiclient;

import android.os.Bundle;

import api.CallResult;
import common.ConnectResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

public interface ConnectionState {
    void disconnect();
    boolean isConnecting();
    void connect();
    <A extends Api.AnyClient, T extends ApiMethodImpl<? extends CallResult, A>> 
    T execute(T call);
    void onConnected(Bundle data);
    void onConnectionSuspended(int cause);
    void onConnectionFailure(ConnectResult result, Api<?> api, boolean autoResolve);
}
