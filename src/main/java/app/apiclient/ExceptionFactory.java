/*
 * Turns a failure Status into the Exception that a call's task receives.
 */
package app.apiclient;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface ExceptionFactory {

    @RecentlyNonNull
    Exception createException(@RecentlyNonNull Status status);
}
