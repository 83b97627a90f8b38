package app.apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Takes a released result out of its manager's set.
 */
public final class PendingResultReleaser implements ResultReleaser {
    public final PendingResultManager manager;

    public PendingResultReleaser(PendingResultManager manager) {
        this.manager = manager;
    }

    @Override
    public void release(BasePendingResult<?> result) {
        manager.pendingResults.remove(result);
    }
}
