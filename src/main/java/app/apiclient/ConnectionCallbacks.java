/*
 * Adapts the client connection callbacks for one API to a ConnectionListener helper, forwarding
 * connected, suspended and failed events. Failure events also carry the API and its optional flag.
 * A helper must be attached before any event arrives.
 */
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

import common.ConnectResult;

public final class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final Api<?> api;
    /**
     * Null until ConnectionManager's constructor assigns itself here.
     */
    public ConnectionListener helper;
    public final boolean optional;

    public final void ensureHelperAttached() {
        // Any event that arrives before attachment throws NullPointerException with this message.
        Preconditions.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnected(Bundle data) {
        ensureHelperAttached();
        this.helper.onConnected(data);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ensureHelperAttached();
        this.helper.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ConnectResult result) {
        ensureHelperAttached();
        // The optional flag fills the listener's autoResolve parameter.
        this.helper.onConnectionFailure(result, this.api, this.optional);
    }

    public ConnectionCallbacks(Api<?> api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }
}
