// Stand-in for the outside services library's API call: a pending result that runs against its client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseImplementation {

    public abstract static class ApiMethodImpl<R, A extends Api.AnyClient> extends BasePendingResult<R> {
        public final Api.ClientKey<A> clientKey;

        public ApiMethodImpl(Api.ClientKey<A> clientKey, GoogleApiClient client) {
            super(client);
            this.clientKey = clientKey;
        }

        /** Marks the call as handed to a connection. */
        public void markHandedOff() {
            synchronized (lock) {
                handedOff = true;
            }
        }

        /** Runs the call against its client. */
        public abstract void run(A client) throws RemoteException;
    }
}
