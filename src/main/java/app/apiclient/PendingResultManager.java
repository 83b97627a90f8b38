package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import api.CallResult;

/**
 * Tracks outstanding results weakly, so a result nobody else references can still be garbage
 * collected.
 */
public final class PendingResultManager {

    public final ResultReleaser resultCallback = new PendingResultReleaser(this);
    public final Set<BasePendingResult<?>> pendingResults;

    public PendingResultManager(Map<com.google.android.gms.common.api.a_2.c_2<?>, com.google.android.gms.common.api.a_2.f_2> map) {
        // The map argument is not kept; the set is synchronized and entries vanish once a result
        // is unreferenced.
        pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    }

    public final void cancelAll() {
        // Iterates a snapshot array, so removing entries inside the loop cannot disturb the
        // iteration.
        BasePendingResult<?>[] results = pendingResults.toArray(EMPTY_RESULTS);
        for (BasePendingResult<?> result : results) {
            result.g.set(null);
            boolean removeCallback;
            synchronized (result.a) {
                if (((GoogleApiClient) result.c.get()) == null || !result.m) {
                    result.a();
                }
                synchronized (result.a) {
                    removeCallback = result.k;
                }
            }
            if (removeCallback) {
                pendingResults.remove(result);
            }
        }
    }

    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    public static final BasePendingResult<?>[] EMPTY_RESULTS = new BasePendingResult[0];

    /**
     * Attaches the shared releaser to the result; cancelAll sets that same slot back to null.
     */
    public final void trackPending(BasePendingResult<? extends CallResult> result) {
        pendingResults.add(result);
        ResultReleaser callback = resultCallback;
        result.g.set(callback);
    }

}
