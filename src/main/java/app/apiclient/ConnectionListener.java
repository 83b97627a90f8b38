/*
 * Connection callbacks extended with a failure callback that also receives the API and a flag.
 */
package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import common.ConnectResult;

public interface ConnectionListener extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailure(ConnectResult result, Api<?> api, boolean autoResolve);
}
