// Stand-in for the outside services library's pending result: cancel state under a lock and a release slot.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import app.apiclient.ResultReleaser;

public class BasePendingResult<R> {
    public final Object a = new Object();
    public final WeakReference<GoogleApiClient> c;
    // Set once the result has been handed to a connection.
    public boolean m;
    // Set once the result is cancelled.
    public boolean k;
    public final AtomicReference<ResultReleaser> g = new AtomicReference<>();

    public BasePendingResult(GoogleApiClient client) {
        this.c = new WeakReference<>(client);
    }

    /** Cancels the result and hands it to its releaser, if one is set. */
    public void a() {
        synchronized (a) {
            k = true;
        }
        ResultReleaser releaser = g.getAndSet(null);
        if (releaser != null) {
            releaser.release(this);
        }
    }
}
