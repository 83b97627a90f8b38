// Stand-in for the outside services library's pending result: cancel state under a lock and a release slot.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import app.apiclient.ResultReleaser;

public class BasePendingResult<R> {
    public final Object lock = new Object();
    public final WeakReference<GoogleApiClient> apiClient;
    // Set once the result has been handed to a connection.
    public boolean handedOff;
    // Set once the result is cancelled.
    public boolean cancelled;
    public final AtomicReference<ResultReleaser> releaser = new AtomicReference<>();

    public BasePendingResult(GoogleApiClient client) {
        this.apiClient = new WeakReference<>(client);
    }

    /** Cancels the result and hands it to its releaser, if one is set. */
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
        ResultReleaser releaser = this.releaser.getAndSet(null);
        if (releaser != null) {
            releaser.release(this);
        }
    }
}
