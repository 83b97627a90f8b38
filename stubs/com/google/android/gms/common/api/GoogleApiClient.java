// Stand-in for the outside services library's API client type and its connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

import common.ConnectResult;

public abstract class GoogleApiClient {

    /** Connection lifecycle events of a client. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle data);

        void onConnectionSuspended(int cause);
    }

    /** A failed connection attempt of a client. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectResult result);
    }
}
