// Stand-in for the outside services library's API call: a pending result that runs against its client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class a_2<R, A extends com.google.android.gms.common.api.a_2.b_2> extends BasePendingResult<R> {
    public final com.google.android.gms.common.api.a_2.c_2<A> clientKey;

    public a_2(com.google.android.gms.common.api.a_2.c_2<A> clientKey, GoogleApiClient client) {
        super(client);
        this.clientKey = clientKey;
    }

    /** Marks the call as handed to a connection. */
    public void i() {
        synchronized (a) {
            m = true;
        }
    }

    /** Runs the call against its client. */
    public abstract void run(A client) throws RemoteException;
}
