/*
 * A callback that receives a pending result when it is released.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface ResultReleaser {
    public abstract void release(BasePendingResult<?> br);
}
