/*
 * Tracks outstanding pending results and gives each one a shared releaser. cancelAll detaches
 * every releaser, cancels results whose client is gone or that were not handed off, and drops only
 * those that end up cancelled.
 */
package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.Api;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import api.CallResult;

public final class PendingResultManager {

    public final ResultReleaser resultCallback = new PendingResultReleaser(this);
    public final Set<BasePendingResult<?>> pendingResults;

    public PendingResultManager(Map<Api.ClientKey<?>, Api.Client> map) {
        // Synchronized so adds and removals from several threads keep the set consistent, and
        // weakly keyed so that results otherwise unreferenced can disappear.
        pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    }

    public final void cancelAll() {
        // Works on a copy, so that removing entries inside the loop does not disturb iteration.
        BasePendingResult<?>[] results = pendingResults.toArray(EMPTY_RESULTS);
        for (BasePendingResult<?> result : results) {
            // Every result loses its releaser, including results that stay in the set.
            result.releaser.set(null);
            boolean removeCallback;
            synchronized (result.lock) {
                // For example, a handed-off result whose client is still reachable keeps running
                // and stays tracked.
                if (result.apiClient.get() == null || !result.handedOff) {
                    result.cancel();
                }
                synchronized (result.lock) {
                    removeCallback = result.cancelled;
                }
            }
            if (removeCallback) {
                pendingResults.remove(result);
            }
        }
    }

    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    /**
     * A zero-length array that toArray replaces with one sized to fit.
     */
    public static final BasePendingResult<?>[] EMPTY_RESULTS = new BasePendingResult[0];

    public final void trackPending(BasePendingResult<? extends CallResult> result) {
        pendingResults.add(result);
        // All tracked results share the same PendingResultReleaser, which is set after the add.
        result.releaser.set(resultCallback);
    }

}
